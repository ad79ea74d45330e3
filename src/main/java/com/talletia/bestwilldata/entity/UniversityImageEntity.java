/*
 * Holds a university's image set as a base URL, a file count and a list of file names, read by
 * Jackson from the keys "url", "count" and "list". Only the base URL is decoded on read.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

public class UniversityImageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int fileCount;

    private String baseURL = "";

    private List<String> l_fileName;

    public UniversityImageEntity() {
    }

    public String getBaseURL() {
        return ErrorLogger.decode(baseURL);
    }

    public int getFileCount() {
        return fileCount;
    }

    public List<String> getL_fileName() {
        return l_fileName;
    }

    @JsonSetter("url")
    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    @JsonSetter("count")
    public void setFileCount(int fileCount) {
        // fileCount is stored as given and is not derived from l_fileName's size.
        this.fileCount = fileCount;
    }

    @JsonSetter("list")
    public void setL_fileName(List<String> l_fileName) {
        this.l_fileName = l_fileName;
    }

}
