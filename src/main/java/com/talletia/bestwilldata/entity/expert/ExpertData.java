package com.talletia.bestwilldata.entity.expert;

/**
 * The expert's own account data in the older expert layer.
 */
public class ExpertData {
}
