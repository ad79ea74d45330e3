/*
 * Exposes only getters, and nothing in the class writes the fields, so on a new instance progress
 * is 0 and both texts are null.
 */
package com.talletia.bestwill.event;

import java.io.Serializable;

/**
 * The data of an "event_version_update" BusEvent: the download progress of a new app version in
 * percent, or -1 with a status text instead; detail is the text shown under the bar.
 */
public class DownloadProgressEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    private int progress;
    private String status;
    private String detail;

    public int getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }

    public String getDetail() {
        return detail;
    }
}
