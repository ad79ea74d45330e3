package com.talletia.bestwilldata.entity;

/**
 * 志愿推送详情的实体
 *
 */
public class PushWillDetail {
}
