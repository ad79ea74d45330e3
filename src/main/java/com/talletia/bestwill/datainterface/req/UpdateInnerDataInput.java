/*
 * Data update request that calls setMSG(5) and holds a packet string plus one integer each for
 * city, major, major_check, major_target, majortype, midschool, question, subject and university.
 * The Context constructor fills packet with the app's version name from
 * NetworkUtil2.getPackageInfo; the no-argument one leaves it null. Each integer starts at 0 until
 * its setter runs.
 */
package com.talletia.bestwill.datainterface.req;

import android.content.Context;

import com.talletia.bestwill.util.NetworkUtil2;

public class UpdateInnerDataInput extends Base {
    private static final long serialVersionUID = 1L;
    private String packet;
    /**
     * None of these int fields carries a JSON annotation in this class, so each keeps its Java
     * name, underscores included.
     */
    private int city;
    private int major;
    private int major_check;
    private int major_target;
    private int majortype;
    private int midschool;
    private int question;
    private int subject;
    private int university;

    public UpdateInnerDataInput() {
        super();
        setMSG(5);
    }

    /**
     * Use this constructor when packet should hold the installed app's version name; it reads that
     * name once, during construction.
     */
    public UpdateInnerDataInput(Context context) {
        super();
        setMSG(5);
        packet = NetworkUtil2.getPackageInfo(context).versionName;
    }

    /**
     * Static accessor for the serialization id, not tied to any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public int getCity() {
        return city;
    }

    public int getMajor() {
        return major;
    }

    public int getMajor_check() {
        return major_check;
    }

    public int getMajor_target() {
        return major_target;
    }

    public int getMajortype() {
        return majortype;
    }

    public int getMidschool() {
        return midschool;
    }

    public String getPacket() {
        return packet;
    }

    public int getQuestion() {
        return question;
    }

    public int getSubject() {
        return subject;
    }

    public int getUniversity() {
        return university;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public void setMajor_check(int major_check) {
        this.major_check = major_check;
    }

    public void setMajor_target(int major_target) {
        this.major_target = major_target;
    }

    public void setMajortype(int majortype) {
        this.majortype = majortype;
    }

    public void setMidschool(int midschool) {
        this.midschool = midschool;
    }

    public void setPacket(String packet) {
        this.packet = packet;
    }

    public void setQuestion(int question) {
        this.question = question;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setUniversity(int university) {
        this.university = university;
    }

}
