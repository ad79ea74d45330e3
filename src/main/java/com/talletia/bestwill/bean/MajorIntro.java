/*
 * Holds a major's introduction as one summary string plus two string lists, each stored and
 * returned by reference with no copying.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class MajorIntro {
    private List<String> famousScholar;
    private List<String> knowledgeAbility;
    private String summary;

    public List<String> getFamousScholar() {
        return this.famousScholar;
    }

    public List<String> getKnowledgeAbility() {
        return this.knowledgeAbility;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * The list passed in becomes the field itself, so edits made through that list later are
     * visible through getFamousScholar.
     */
    public void setFamousScholar(List<String> list) {
        this.famousScholar = list;
    }

    public void setKnowledgeAbility(List<String> list) {
        this.knowledgeAbility = list;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
