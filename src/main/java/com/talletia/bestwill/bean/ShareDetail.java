/*
 * Read-only record of one shared item.
 */
package com.talletia.bestwill.bean;

/**
 * One shared item (userScore/share/detail): what was shared, how often it was read, and when.
 */
public class ShareDetail {
    /**
     * A single string holds either a news id or a type name, so numeric ids arrive as text.
     */
    private String newsIdOrType;
    private int readingCount;
    /**
     * Kept as long; 0 when absent.
     */
    private long createTime;

    public String getNewsIdOrType() {
        return newsIdOrType;
    }

    public int getReadingCount() {
        return readingCount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
