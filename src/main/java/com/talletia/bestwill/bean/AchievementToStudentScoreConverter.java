/*
 * Builds a StudentScoreListData from a DefaultAchievement by pairing each getter with a setter,
 * with no validation or computation.
 */
package com.talletia.bestwill.bean;

public class AchievementToStudentScoreConverter {

    // 将DefaultAchievement转换为StudentScoreListData的静态方法
    public static StudentScoreListData convertToStudentScoreListData(DefaultAchievement achievementData) {
        // A new object is made on every call; achievementData must be non-null, since the first
        // getter call dereferences it.
        StudentScoreListData convertedData = new StudentScoreListData();
        convertedData.setType(achievementData.getType());
        convertedData.setId(achievementData.getId());
        convertedData.setScore(achievementData.getScore());
        convertedData.setYear(achievementData.getYear());
        convertedData.setPredictScore(achievementData.getPredictScore());
        convertedData.setEnrollType(achievementData.getEnrollType());
        convertedData.setFirstCategory(achievementData.getFirstCategory());
        convertedData.setSecondCategory(achievementData.getSecondCategory());
        convertedData.setStudents(achievementData.getStudents());
        // This is the one renamed field: ranking becomes provinceRanking. createTime, notice and
        // userId are not copied at all.
        convertedData.setProvinceRanking(achievementData.getRanking());

        return convertedData;
    }
}
