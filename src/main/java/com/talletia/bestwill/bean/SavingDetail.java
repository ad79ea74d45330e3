/*
 * Holds a score total alongside a list of ScoreDetailBean rows, each with spend and cost ints, a
 * service name and a long createTime. All fields are plain properties.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class SavingDetail {

    /**
     * score is stored independently; nothing here sums the detail rows to produce or check it.
     */
    private int score;
    private List<ScoreDetailBean> scoreDetail;

    public int getScore() {
        return score;
    }

    public List<ScoreDetailBean> getScoreDetail() {
        return scoreDetail;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreDetail(List<ScoreDetailBean> scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    public static class ScoreDetailBean {

        /**
         * spendScore and costPrice are separate ints that read 0 when unset; nothing relates one
         * to the other.
         */
        private int spendScore;
        private int costPrice;
        private String serviceName;
        /**
         * createTime is a long, unlike the string createTime in RedesignNews.
         */
        private long createTime;

        public int getCostPrice() {
            return costPrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getServiceName() {
            return serviceName;
        }

        public int getSpendScore() {
            return spendScore;
        }

        public void setCostPrice(int costPrice) {
            this.costPrice = costPrice;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setSpendScore(int spendScore) {
            this.spendScore = spendScore;
        }
    }
}
