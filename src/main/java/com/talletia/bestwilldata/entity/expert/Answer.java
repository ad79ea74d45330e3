package com.talletia.bestwilldata.entity.expert;

/**
 * An answer to a question in the older expert layer.
 */
public class Answer {
}
