package com.talletia.bestwilldata.entity.expert;

/**
 * A piece of content of an expert's live broadcast.
 */
public class LiveContent {
}
