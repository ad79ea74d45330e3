/*
 * Computes ROOT_PATH once, when the class is first used, from AppContextHolder's context.
 */
package com.talletia.bestwilldata.config;

import app.AppContextHolder;

/**
 * Where the older screens keep their files: ROOT_PATH (with a trailing "/") is the app's own
 * external files folder, or its internal one where there is none.
 */
public class PathConfig {

    /**
     * This value is fixed at class load, so the context must be set before anything reads
     * PathConfig.
     */
    public static final String ROOT_PATH = root();

    private static String root() {
        try {
            java.io.File dir = AppContextHolder.getContext().getExternalFilesDir(null);
            if (dir == null) {
                dir = AppContextHolder.getContext().getFilesDir();
            }
            return dir.getAbsolutePath() + "/";
        } catch (RuntimeException e) {
            // Reached when the context is missing or the lookup throws. Every branch ends the path
            // with a slash.
            return "/sdcard/bestwill/";
        }
    }
}
