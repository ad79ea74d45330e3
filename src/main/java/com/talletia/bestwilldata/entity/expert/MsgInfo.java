package com.talletia.bestwilldata.entity.expert;

/**
 * A message to the user in the older expert layer.
 */
public class MsgInfo {
}
