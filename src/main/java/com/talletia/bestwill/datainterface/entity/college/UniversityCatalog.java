/*
 * Plain serializable pair with no logic. Unknown keys are skipped and a missing name or url stays
 * null, so the note must be checked before its page is opened.
 */
package com.talletia.bestwill.datainterface.entity.college;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One admission note (charter) of a university: title and the page that shows it. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UniversityCatalog implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
