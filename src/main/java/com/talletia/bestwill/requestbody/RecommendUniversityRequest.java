/*
 * Extends RecommendCountRequest with paging values and a String type.
 */
package com.talletia.bestwill.requestbody;

public class RecommendUniversityRequest extends RecommendCountRequest {

    /**
     * Must pass the seven core values to the superclass, since RecommendCountRequest has no
     * no-argument constructor. The superclass filter fields stay null.
     */
    public RecommendUniversityRequest(int year, int score, int ranking, String students, int userId, String enrollType, String category) {
        super(year, score, ranking, students, userId, enrollType, category);
    }

    /**
     * page and pageSize start at 0, and type starts null.
     */
    private int page;

    private int pageSize;

    private String type;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getType() {
        return type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }

}
