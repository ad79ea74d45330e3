/*
 * Immutable value for one listed entry: all three fields are fixed by the constructor and only
 * read back, and FileListAdapter uses isDirectory to decide whether a trailing slash is added.
 */
package com.talletia.bestwill.activity;

/**
 * One entry of ShareFileSelectActivity's list: a file or directory with its full path and name.
 */
public class FileItem {
    private final String path;
    private final String name;
    private final boolean directory;

    public FileItem(String path, String name, boolean directory) {
        this.path = path;
        this.name = name;
        this.directory = directory;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isDirectory() {
        return directory;
    }
}
