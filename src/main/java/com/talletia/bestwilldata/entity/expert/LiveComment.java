package com.talletia.bestwilldata.entity.expert;

/**
 * A comment posted in an expert's live room.
 */
public class LiveComment {
}
