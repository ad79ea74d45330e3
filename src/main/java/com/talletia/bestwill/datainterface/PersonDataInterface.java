/*
 * Keeps one cached profile in a static field. It is read from a serialised file in app storage the
 * first time it is needed, and written back whole on every save. getUserInfo never returns null: a
 * missing or unreadable file yields an empty profile. All access to the cache goes through the two
 * synchronized methods.
 */
package com.talletia.bestwill.datainterface;

import android.content.Context;

import com.talletia.bestwilldata.entity.UserInfoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.AppContextHolder;

/**
 * The signed-in user of the older screens: the profile the older server layer returned at login
 * (UserInfoEntity), kept in a file so it outlives the process. With no one signed in the profile
 * is empty (id 0, no password). Role 0 is a student; other roles are teachers and experts.
 */
public class PersonDataInterface {

    private static final String FILE_NAME = "person_data.ser";

    private static UserInfoEntity userInfo;

    private static File file() {
        Context context = AppContextHolder.getContext();
        return new File(context.getFilesDir(), FILE_NAME);
    }

    public static synchronized UserInfoEntity getUserInfo() {
        if (userInfo == null) {
            File file = file();
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    // Any read failure, including a file holding another class, falls back to the
                    // empty profile instead of failing.
                    userInfo = (UserInfoEntity) in.readObject();
                } catch (IOException | ClassNotFoundException | ClassCastException e) {
                    userInfo = null;
                }
            }
            if (userInfo == null) {
                userInfo = new UserInfoEntity();
            }
        }
        return userInfo;
    }

    public static synchronized void saveUserinfo(UserInfoEntity info) {
        // null becomes an empty profile, which is also written to the file, so a later start also
        // reads as signed out.
        userInfo = info != null ? info : new UserInfoEntity();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(userInfo);
        } catch (IOException e) {
            // Kept in memory only.
        }
    }

    public static String getAccount() {
        return getUserInfo().getAccount();
    }

    public static String getPwd() {
        return getUserInfo().getPwd();
    }

    /** The user's id, 0 or less when no one is signed in. */
    public static int getAccountID() {
        return getUserInfo().getId();
    }

    public static String getHeaderUrl() {
        return getUserInfo().getHeadUrl();
    }

    public static String getHeaderThumbUrl() {
        return getUserInfo().getHeadThumbUrl();
    }

    /** The role id as text. */
    public static String getRole() {
        return String.valueOf(getUserInfo().getRole());
    }

    public static boolean isStudent() {
        return getUserInfo().getRole() == 0;
    }

    public static boolean isTeacherOrExpert() {
        // Unlike isStudent, this also needs a signed-in id, so an empty profile is never a teacher
        // or expert.
        return getAccountID() > 0 && getUserInfo().getRole() != 0;
    }
}
