/*
 * Holds one received will form as read-only data: every field is private and has only a getter, so
 * values arrive by reflective filling such as JSON parsing and stay fixed in the app. The outer
 * class and all three nested beans implement Serializable, so the whole tree can be written by
 * Java serialization. None of them declares a serialVersionUID, so the runtime computes one from
 * each class's fields, and adding or removing a field makes older serialized copies unreadable.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A will form a student sent to the expert (willForm/teacher/acceptWillFormList/): the student, their
 * message, the form, its first universities and the reviews so far (studentInfos).
 */
public class AcceptWillForm implements Serializable {
    /**
     * willFormId sits beside willForm.getId(); they are separate fields, and nothing here keeps
     * them equal.
     */
    private int willFormId;
    private int studentId;
    private String studentName;
    private String studentsMessage;
    private WillFormBean willForm;
    /**
     * Serializing the outer object succeeds only if the List implementation the parser supplied is
     * itself Serializable, as ArrayList is; a null list serializes fine.
     */
    private List<UniversitiesBean> universities;
    /**
     * No default list is set, so this reads null unless filled, and callers must check before
     * iterating.
     */
    private List<StudentInfosBean> studentInfos;

    public int getWillFormId() {
        return willFormId;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentsMessage() {
        return studentsMessage;
    }

    public WillFormBean getWillForm() {
        return willForm;
    }

    public List<UniversitiesBean> getUniversities() {
        return universities;
    }

    public List<StudentInfosBean> getStudentInfos() {
        return studentInfos;
    }

    public static class WillFormBean implements Serializable {
        private int id;
        private String willFormName;
        private int score;
        private int year;
        /**
         * students is a single String here, not a list or count, and this class does not parse it.
         */
        private String students;
        private String category;
        private String enrollType;
        /**
         * createTime is a long, so a value beyond int range, such as a millisecond count, fits
         * without overflow.
         */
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

    /** One review of the form: the form the expert edited and the messages both ways. */
    public static class StudentInfosBean implements Serializable {
        private int editWillFormId;
        private String studentsMessage;
        private String expertMessage;

        public int getEditWillFormId() {
            return editWillFormId;
        }

        public String getStudentsMessage() {
            return studentsMessage;
        }

        public String getExpertMessage() {
            return expertMessage;
        }
    }

}
