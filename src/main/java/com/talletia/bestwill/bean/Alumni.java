/*
 * A plain mutable bean of three strings, each with a getter and setter, so it can be filled by a
 * parser or by code; any field left unset reads null.
 */
package com.talletia.bestwill.bean;

/**
 * One noted alumnus of a university: name, picture and position.
 */
public class Alumni {

    private String name;
    private String image;
    private String position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
