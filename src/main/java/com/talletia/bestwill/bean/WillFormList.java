/*
 * Bundles three parts of one listed form: a summary of the form, a short list of its universities
 * and the experts it went to. Each part is its own nested Serializable type, so the whole entry
 * can pass between screens by Java serialization. The nested types expose only getters, so their
 * values come from outside those classes.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One saved will form in the older list (willForm/list/): the form, the first universities on it
 * and the experts it was sent to (null when it was never sent).
 */
public class WillFormList implements Serializable {
    /**
     * Setters exist only on the outer class, so a caller can replace a whole part but cannot edit
     * the fields inside one.
     */
    private WillFormBean willForm;
    private List<UniversitiesBean> universities;
    /**
     * Null when the form was never sent, so a caller must test for null before calling size() or
     * iterating.
     */
    private List<WillFormExpertInfosBean> willFormExpertInfos;

    public WillFormBean getWillForm() {
        return willForm;
    }

    public void setWillForm(WillFormBean willForm) {
        this.willForm = willForm;
    }

    public List<UniversitiesBean> getUniversities() {
        return universities;
    }

    public void setUniversities(List<UniversitiesBean> universities) {
        this.universities = universities;
    }

    public List<WillFormExpertInfosBean> getWillFormExpertInfos() {
        return willFormExpertInfos;
    }

    public void setWillFormExpertInfos(List<WillFormExpertInfosBean> willFormExpertInfos) {
        this.willFormExpertInfos = willFormExpertInfos;
    }

    /**
     * Carries no groups or majors, unlike WillForm and WillFormDetails. createTime is a long and
     * id an int, both 0 when unset.
     */
    public static class WillFormBean implements Serializable {
        private int id;
        private String willFormName;
        private int score;
        private int year;
        private String students;
        private String category;
        private String enrollType;
        private long createTime;

        public int getId() {
            return id;
        }

        public String getWillFormName() {
            return willFormName;
        }

        public int getScore() {
            return score;
        }

        public int getYear() {
            return year;
        }

        public String getStudents() {
            return students;
        }

        public String getCategory() {
            return category;
        }

        public String getEnrollType() {
            return enrollType;
        }

        public long getCreateTime() {
            return createTime;
        }
    }

    /**
     * Only a code and a name, so a list entry cannot show probability or majors.
     */
    public static class UniversitiesBean implements Serializable {
        private String universityCode;
        private String universityName;

        public String getUniversityCode() {
            return universityCode;
        }

        public String getUniversityName() {
            return universityName;
        }
    }

    /**
     * userId is an int defaulting to 0. name and imageUrl are null until filled.
     */
    public static class WillFormExpertInfosBean implements Serializable {
        private int userId;
        private String name;
        private String imageUrl;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
