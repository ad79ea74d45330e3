/*
 * Describes one page of consumption records: pages and total counts plus a list of ListBean rows,
 * each with a score, a long createTime, a name, an image URL and a service name. All fields are
 * plain properties, with no derived values.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class SavingConsume {

    /**
     * pages and total are stored as given and read 0 until set; nothing checks that they agree
     * with the list size.
     */
    private int pages;
    private int total;
    /**
     * The list reference is stored and returned as is and is null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ListBean {

        private int score;
        /**
         * createTime is a long, so it holds the full 64-bit range without overflow.
         */
        private long createTime;
        private String name;
        private String headImageURL;
        private String serviceName;

        public long getCreateTime() {
            return createTime;
        }

        public String getHeadImageURL() {
            return headImageURL;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setHeadImageURL(String headImageURL) {
            this.headImageURL = headImageURL;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
    }
}
