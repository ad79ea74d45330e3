/*
 * Describes one expert's offers in two parts: a paid-question flag with its price and goods id,
 * and a list of modules. The outer class is not Serializable while the nested module bean is. A
 * single module can therefore be serialized on its own, but the whole offer cannot.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What an expert offers (expertInfo/service/): the paid question service (hasQuestionService 1 when
 * offered, its price and goods id) and the list of service modules.
 */
public class ExpertService {

    private int hasQuestionService;
    private int questionPrice;
    private int questionGoodsId;
    /**
     * No default list is set, so this reads null unless filled; callers must check it before
     * iterating.
     */
    private List<ExpertServiceEntityListBean> expertServiceEntityList;

    public int getHasQuestionService() {
        return hasQuestionService;
    }

    public int getQuestionPrice() {
        return questionPrice;
    }

    public int getQuestionGoodsId() {
        return questionGoodsId;
    }

    public List<ExpertServiceEntityListBean> getExpertServiceEntityList() {
        return expertServiceEntityList;
    }

    /**
     * One service module of the expert: id is the goods id ordered, status 1 when open. Passed to
     * TeacherBriefOrderActivity as a Serializable extra.
     */
    public static class ExpertServiceEntityListBean implements Serializable {

        /**
         * id is the module entry's own id, separate from expertId, which names the expert the
         * module belongs to.
         */
        private int id;
        private int expertId;
        private String name;
        private int price;
        private String introduce;
        private String process;
        private String notes;
        private String serviceProtocol;
        private String iconUrl;
        /**
         * Every field of this bean has only a getter, so a module stays as parsed.
         */
        private int status;

        public int getId() {
            return id;
        }

        public int getExpertId() {
            return expertId;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getProcess() {
            return process;
        }

        public String getNotes() {
            return notes;
        }

        public String getServiceProtocol() {
            return serviceProtocol;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getStatus() {
            return status;
        }
    }
}
