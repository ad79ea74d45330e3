package com.talletia.bestwill.datainterface.entity;

import java.io.Serializable;

public class POJOContactUserDetail implements Serializable {

    private String address;
    private String classes;
    private String message;
    private String phoneNumber;
    private String school;

    /**
     * getter method
     *
     * @see POJOContactUserDetail#address
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * getter method
     *
     * @see POJOContactUserDetail#classes
     */
    public String getClasses() {
        return this.classes;
    }

    /**
     * getter method
     *
     * @see POJOContactUserDetail#message
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * getter method
     *
     * @see POJOContactUserDetail#phoneNumber
     */
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * getter method
     *
     * @see POJOContactUserDetail#school
     */
    public String getSchool() {
        return this.school;
    }

    /**
     * setter method
     *
     * @see POJOContactUserDetail#address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * setter method
     *
     * @see POJOContactUserDetail#classes
     */
    public void setClasses(String classes) {
        this.classes = classes;
    }

    /**
     * setter method
     *
     * @see POJOContactUserDetail#message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * setter method
     *
     * @see POJOContactUserDetail#phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * setter method
     *
     * @see POJOContactUserDetail#school
     */
    public void setSchool(String school) {
        this.school = school;
    }
}
