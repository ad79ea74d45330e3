/*
 * Implemented by CardFragment and AttachmentFragment. isValid may show its own message, and
 * collectData adds keys to the map the caller passes in.
 */
package com.talletia.bestwill.fragment;

import java.util.Map;

/**
 * A part of the teacher registration form (RegisterTeacherActivity): checks its input (telling the
 * user what is missing), puts its values into the form data, and clears them.
 */
public interface FormSection {

    boolean isValid();

    void collectData(Map<String, Object> formData);

    void clear();
}
