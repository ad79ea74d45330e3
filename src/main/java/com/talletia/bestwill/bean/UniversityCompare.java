/*
 * Stores a flat set of university figures as mutable fields, each read and written through its own
 * get and set pair with no logic in between. Counts and rankings are mostly ints, but several
 * counts and every rate except studentTeacherRate are Strings, so a reader must know a field's
 * type before doing arithmetic. Nothing validates input: ints that were never set read as 0 and
 * Strings as null.
 */
package com.talletia.bestwill.bean;

public class UniversityCompare {
    private int academicianNum;
    /**
     * aclassSubjectNum, bclassSubjectNum and cclassSubjectNum are three separate ints; the class
     * keeps no total, so any sum is computed by the reader.
     */
    private int aclassSubjectNum;
    private int advancedMajorNum;
    /**
     * affiliationDepartment, level, nature, province and type are free-form Strings; no allowed
     * set of values is enforced.
     */
    private String affiliationDepartment;
    private int bclassSubjectNum;
    private int cclassSubjectNum;
    /**
     * createTime is kept as text and returned unparsed, so sorting by it follows string order
     * unless the reader converts it.
     */
    private String createTime;
    /**
     * doctorDegreeNum, masterDegreeNum and professionMasterDegreeNum are Strings despite the Num
     * suffix, unlike the int counts around them; they must be parsed before any arithmetic, and a
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private String doctorDegreeNum;
    /**
     * employedRate, furtherStudyRate, girlsRate and recommendationRate are Strings, so any format,
     * such as one with decimals or a percent sign, is stored exactly as given.
     */
    private String employedRate;
    private int firstClassSubjectNum;
    private String furtherStudyRate;
    private String girlsRate;
    /**
     * id is an int; an instance whose setId was never called reports 0.
     */
    private int id;
    /**
     * Stored as int, so the getters return numbers; code that treats them as yes or no must pick
     * its own test, such as != 0 or == 1, and the two tests disagree for a value like 2.
     */
    private int is211;
    private int is985;
    private int isDoubleTop;
    private String level;
    /**
     * The like-prefixed group holds four ints, EnrollCount, EnrollRanking, EnrollScore and
     * UniversityRanking, and the wenke-prefixed group at the end holds the same four; they are
     * separate fields, so setting one never updates the other.
     */
    private int likeEnrollCount;
    private int likeEnrollRanking;
    private int likeEnrollScore;
    private int likeUniversityRanking;
    private String masterDegreeNum;
    private String name;
    private int nationalKeyLabNum;
    private int nationalKeySubjectNum;
    private String nature;
    private String professionMasterDegreeNum;
    private String province;
    private int provincialKeyLabNum;
    private int provincialKeySubjectNum;
    /**
     * ranking is a single int beside the two UniversityRanking fields; none of them is derived
     * from another.
     */
    private int ranking;
    private String recommendationRate;
    /**
     * researchFounds is an int, so it holds whole numbers no larger than 2147483647; a larger or
     * fractional figure cannot be stored.
     */
    private int researchFounds;
    /**
     * studentTeacherRate is the one rate held as an int, so it carries only a whole number; a
     * ratio such as 17.5 has to be rounded before setStudentTeacherRate.
     */
    private int studentTeacherRate;
    /**
     * students is a String while studentsNum and teachersNum are ints; the three are set
     * independently.
     */
    private String students;
    private int studentsNum;
    private int teachersNum;
    private String type;
    private int wenkeEnrollCount;
    private int wenkeEnrollRanking;
    private int wenkeEnrollScore;
    private int wenkeUniversityRanking;

    public int getAcademicianNum() {
        return academicianNum;
    }

    public int getAclassSubjectNum() {
        return aclassSubjectNum;
    }

    public int getAdvancedMajorNum() {
        return advancedMajorNum;
    }

    public String getAffiliationDepartment() {
        return affiliationDepartment;
    }

    public int getBclassSubjectNum() {
        return bclassSubjectNum;
    }

    public int getCclassSubjectNum() {
        return cclassSubjectNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDoctorDegreeNum() {
        return doctorDegreeNum;
    }

    public String getEmployedRate() {
        return employedRate;
    }

    public int getFirstClassSubjectNum() {
        return firstClassSubjectNum;
    }

    public String getFurtherStudyRate() {
        return furtherStudyRate;
    }

    public String getGirlsRate() {
        return girlsRate;
    }

    public int getId() {
        return id;
    }

    public int getIs211() {
        return is211;
    }

    public int getIs985() {
        return is985;
    }

    public int getIsDoubleTop() {
        return isDoubleTop;
    }

    public String getLevel() {
        return level;
    }

    public int getLikeEnrollCount() {
        return likeEnrollCount;
    }

    public int getLikeEnrollRanking() {
        return likeEnrollRanking;
    }

    public int getLikeEnrollScore() {
        return likeEnrollScore;
    }

    public int getLikeUniversityRanking() {
        return likeUniversityRanking;
    }

    public String getMasterDegreeNum() {
        return masterDegreeNum;
    }

    public String getName() {
        return name;
    }

    public int getNationalKeyLabNum() {
        return nationalKeyLabNum;
    }

    public int getNationalKeySubjectNum() {
        return nationalKeySubjectNum;
    }

    public String getNature() {
        return nature;
    }

    public String getProfessionMasterDegreeNum() {
        return professionMasterDegreeNum;
    }

    public String getProvince() {
        return province;
    }

    public int getProvincialKeyLabNum() {
        return provincialKeyLabNum;
    }

    public int getProvincialKeySubjectNum() {
        return provincialKeySubjectNum;
    }

    public int getRanking() {
        return ranking;
    }

    public String getRecommendationRate() {
        return recommendationRate;
    }

    public int getResearchFounds() {
        return researchFounds;
    }

    public int getStudentTeacherRate() {
        return studentTeacherRate;
    }

    public String getStudents() {
        return students;
    }

    public int getStudentsNum() {
        return studentsNum;
    }

    public int getTeachersNum() {
        return teachersNum;
    }

    public String getType() {
        return type;
    }

    /**
     * Each getter returns the field as stored; a String getter returns null when its field was
     * never set.
     */
    public int getWenkeEnrollCount() {
        return wenkeEnrollCount;
    }

    public int getWenkeEnrollRanking() {
        return wenkeEnrollRanking;
    }

    public int getWenkeEnrollScore() {
        return wenkeEnrollScore;
    }

    public int getWenkeUniversityRanking() {
        return wenkeUniversityRanking;
    }

    /**
     * Like every setter here, stores the argument without checks, so negative counts are kept as
     * given.
     */
    public void setAcademicianNum(int academicianNum) {
        this.academicianNum = academicianNum;
    }

    public void setAclassSubjectNum(int aclassSubjectNum) {
        this.aclassSubjectNum = aclassSubjectNum;
    }

    public void setAdvancedMajorNum(int advancedMajorNum) {
        this.advancedMajorNum = advancedMajorNum;
    }

    public void setAffiliationDepartment(String affiliationDepartment) {
        this.affiliationDepartment = affiliationDepartment;
    }

    public void setBclassSubjectNum(int bclassSubjectNum) {
        this.bclassSubjectNum = bclassSubjectNum;
    }

    public void setCclassSubjectNum(int cclassSubjectNum) {
        this.cclassSubjectNum = cclassSubjectNum;
    }

    /**
     * Accepts any text, including null or an empty string, and keeps it unchanged.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDoctorDegreeNum(String doctorDegreeNum) {
        this.doctorDegreeNum = doctorDegreeNum;
    }

    public void setEmployedRate(String employedRate) {
        this.employedRate = employedRate;
    }

    public void setFirstClassSubjectNum(int firstClassSubjectNum) {
        this.firstClassSubjectNum = firstClassSubjectNum;
    }

    public void setFurtherStudyRate(String furtherStudyRate) {
        this.furtherStudyRate = furtherStudyRate;
    }

    public void setGirlsRate(String girlsRate) {
        this.girlsRate = girlsRate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs211(int is211) {
        this.is211 = is211;
    }

    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public void setIsDoubleTop(int isDoubleTop) {
        this.isDoubleTop = isDoubleTop;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLikeEnrollCount(int likeEnrollCount) {
        this.likeEnrollCount = likeEnrollCount;
    }

    public void setLikeEnrollRanking(int likeEnrollRanking) {
        this.likeEnrollRanking = likeEnrollRanking;
    }

    public void setLikeEnrollScore(int likeEnrollScore) {
        this.likeEnrollScore = likeEnrollScore;
    }

    public void setLikeUniversityRanking(int likeUniversityRanking) {
        this.likeUniversityRanking = likeUniversityRanking;
    }

    public void setMasterDegreeNum(String masterDegreeNum) {
        this.masterDegreeNum = masterDegreeNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationalKeyLabNum(int nationalKeyLabNum) {
        this.nationalKeyLabNum = nationalKeyLabNum;
    }

    public void setNationalKeySubjectNum(int nationalKeySubjectNum) {
        this.nationalKeySubjectNum = nationalKeySubjectNum;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setProfessionMasterDegreeNum(String professionMasterDegreeNum) {
        this.professionMasterDegreeNum = professionMasterDegreeNum;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvincialKeyLabNum(int provincialKeyLabNum) {
        this.provincialKeyLabNum = provincialKeyLabNum;
    }

    public void setProvincialKeySubjectNum(int provincialKeySubjectNum) {
        this.provincialKeySubjectNum = provincialKeySubjectNum;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRecommendationRate(String recommendationRate) {
        this.recommendationRate = recommendationRate;
    }

    public void setResearchFounds(int researchFounds) {
        this.researchFounds = researchFounds;
    }

    public void setStudentTeacherRate(int studentTeacherRate) {
        this.studentTeacherRate = studentTeacherRate;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setStudentsNum(int studentsNum) {
        this.studentsNum = studentsNum;
    }

    public void setTeachersNum(int teachersNum) {
        this.teachersNum = teachersNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWenkeEnrollCount(int wenkeEnrollCount) {
        this.wenkeEnrollCount = wenkeEnrollCount;
    }

    public void setWenkeEnrollRanking(int wenkeEnrollRanking) {
        this.wenkeEnrollRanking = wenkeEnrollRanking;
    }

    public void setWenkeEnrollScore(int wenkeEnrollScore) {
        this.wenkeEnrollScore = wenkeEnrollScore;
    }

    public void setWenkeUniversityRanking(int wenkeUniversityRanking) {
        this.wenkeUniversityRanking = wenkeUniversityRanking;
    }
}
