/*
 * Holds one charter's title, its page address and its year. year is a plain int, so a missing year
 * reads as 0 and would sort before every real year in ascending order.
 */
package com.talletia.bestwill.bean;

/**
 * One admission charter of a university: its title and the page that shows it.
 */
public class UniversityNoteListData {

    private String name;
    private String url;
    private int year;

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

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
