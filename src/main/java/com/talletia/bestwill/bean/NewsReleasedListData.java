/*
 * Holds one news list entry and also acts as a MultiItemEntity for the
 * BaseRecyclerViewAdapterHelper library, whose multi-type adapters call getItemType to choose the
 * row layout. The layout choice comes from layoutType, a field stored alongside the news data
 * rather than computed from it.
 */
package com.talletia.bestwill.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsReleasedListData implements MultiItemEntity {
    private String createTime;
    private String descripe;
    /**
     * layoutType defaults to 0, so an entry whose setLayoutType was never called maps to whatever
     * layout is registered for type 0.
     */
    private int layoutType;
    private String linkUrl;
    private int newsId;
    private String newsType;
    private String picUrl;
    /**
     * readNumber is an int here and reads 0 when unset.
     */
    private int readNumber;
    private int stick;
    private String title;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDescripe() {
        return this.descripe;
    }

    /**
     * Delegates to getLayoutType so that the adapter and ordinary callers see the same number; for
     * example, after setLayoutType(2), getItemType() returns 2.
     */
    @Override
    public int getItemType() {
        return getLayoutType();
    }

    public int getLayoutType() {
        return this.layoutType;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public int getNewsId() {
        return this.newsId;
    }

    public String getNewsType() {
        return this.newsType;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public int getReadNumber() {
        return this.readNumber;
    }

    public int getStick() {
        return this.stick;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescripe(String descripe) {
        this.descripe = descripe;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
