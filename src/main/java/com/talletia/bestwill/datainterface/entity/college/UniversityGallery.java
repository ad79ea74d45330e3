/*
 * Unknown keys are skipped; a missing url or list stays null and a missing count stays 0.
 */
package com.talletia.bestwill.datainterface.entity.college;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * The campus pictures of a university: the base address (url) that each entry of list is
 * appended to, and the number of pictures the server reports (count). Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UniversityGallery implements Serializable {

    private String url;
    /**
     * Taken from the server, not from list.size(), so the two can differ, for example when only
     * part of the pictures is listed.
     */
    private int count;
    /**
     * No separator is added between url and an entry. Base "pics/" with entry "a.jpg" gives
     * "pics/a.jpg", but base "pics" gives "picsa.jpg".
     */
    private List<String> list;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
