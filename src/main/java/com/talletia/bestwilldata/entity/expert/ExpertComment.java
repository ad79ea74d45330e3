package com.talletia.bestwilldata.entity.expert;

/**
 * The evaluations of an expert, one page of them.
 */
public class ExpertComment {
}
