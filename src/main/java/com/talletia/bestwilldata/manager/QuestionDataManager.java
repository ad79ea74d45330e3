/*
 * One shared object per process, made on first getInstance under the class lock; getNewPointCount
 * locks the instance and only reads the field.
 */
package com.talletia.bestwilldata.manager;

import android.content.Context;

/**
 * The expert's question marks for the older screens: how many questions have news (a new
 * question or follow-up) that the expert has not opened yet. Nothing in the app records such news,
 * so the count stays 0 and the mark stays hidden.
 */
public class QuestionDataManager {

    private static QuestionDataManager instance;

    private int newPointCount;

    private QuestionDataManager() {
    }

    /**
     * context is not used; every caller gets the same object.
     */
    public static synchronized QuestionDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new QuestionDataManager();
        }
        return instance;
    }

    public synchronized int getNewPointCount() {
        return newPointCount;
    }
}
