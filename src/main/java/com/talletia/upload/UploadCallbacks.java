/*
 * Holds the Listener type through which an upload reports its progress, as the amount sent so far
 * out of the total.
 */
package com.talletia.upload;

/**
 * Callbacks of a file upload (NetInterface.uploadFile).
 */
public class UploadCallbacks {

    /** Hears how far an upload has gone. */
    public interface Listener {
        void onProgress(long sent, long total);
    }
}
