package com.talletia.bestwilldata.entity.expert;

/**
 * An expert's live broadcast.
 */
public class LiveDetail {
}
