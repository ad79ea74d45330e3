/*
 * Nests the score table in two levels: the outer data, and a DataBean holding the column titles
 * and the rows.
 */
package com.talletia.bestwill.bean;

import java.util.List;

/**
 * The whole body of university/scoreRanking: the column titles ("分数", then "YYYY年位次" for
 * three years) and one page of rows under "data".
 */
public class SegmentData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Header texts. With the score column first and three year columns, a full list has four
         * entries. These line up with score, thisYear, lastYear and theYearBeforeLast of each row.
         */
        private List<String> yearConfig;
        /**
         * Holds one page only, so further pages must be fetched and appended by the caller.
         */
        private List<ScoreRankingBean> scoreRanking;

        public List<String> getYearConfig() {
            return yearConfig;
        }

        public void setYearConfig(List<String> yearConfig) {
            this.yearConfig = yearConfig;
        }

        public List<ScoreRankingBean> getScoreRanking() {
            return scoreRanking;
        }

        public void setScoreRanking(List<ScoreRankingBean> scoreRanking) {
            this.scoreRanking = scoreRanking;
        }
    }
}
