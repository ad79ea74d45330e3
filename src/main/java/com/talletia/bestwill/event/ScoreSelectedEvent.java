/*
 * Immutable holder: the score reference is fixed at construction and has no setter.
 */
package com.talletia.bestwill.event;

import com.talletia.bestwill.bean.StudentScoreListData;

/**
 * Posted by AchievementChoiceListActivity with the score picked there.
 */
public class ScoreSelectedEvent {

    private final StudentScoreListData score;

    public ScoreSelectedEvent(StudentScoreListData score) {
        this.score = score;
    }

    public StudentScoreListData getScore() {
        return score;
    }
}
