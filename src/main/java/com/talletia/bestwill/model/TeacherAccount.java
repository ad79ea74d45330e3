/*
 * A plain holder filled by the registration screen. Unlike the other models here it is not
 * Serializable, so it cannot be put into an extra as a Serializable. The password is kept as an
 * ordinary String.
 */
package com.talletia.bestwill.model;

/** The account a teacher registers with (RegisterTeacherActivity): real name, phone and password. */
public class TeacherAccount {

    private String name;
    private String phone;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
