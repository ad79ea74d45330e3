package com.talletia.bestwilldata.entity.expert;

/**
 * An expert's settings in the older expert layer.
 */
public class ExpertSettings {
}
