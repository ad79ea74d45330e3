/*
 * Groups named subclasses under a group name with an isopen flag, and keeps the subclass list by
 * reference.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class ProfessionalGroup {
    private String groupName;
    /**
     * isopen starts false. Its boolean getter is isIsopen(), so JavaBeans introspection names the
     * property isopen.
     */
    private boolean isopen;
    private ArrayList<ProfessionalSubclass> subclassNameList;

    public String getGroupName() {
        return this.groupName;
    }

    public ArrayList<ProfessionalSubclass> getSubclassNameList() {
        return this.subclassNameList;
    }

    public boolean isIsopen() {
        return this.isopen;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public void setSubclassNameList(ArrayList<ProfessionalSubclass> arrayList) {
        this.subclassNameList = arrayList;
    }
}
