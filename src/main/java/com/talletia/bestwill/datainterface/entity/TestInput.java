/*
 * Holds an empty map. Unknown JSON keys are skipped, not rejected.
 */
package com.talletia.bestwill.datainterface.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TestInput {
    Map<String, Object> extra = new HashMap<>();
}
