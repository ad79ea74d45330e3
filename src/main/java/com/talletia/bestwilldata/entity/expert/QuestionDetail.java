/*
 * Pairs one QuestionInfo with a list of PumpQuestion answers. The list is null when never set and
 * is returned as stored, not copied.
 */
package com.talletia.bestwilldata.entity.expert;

import java.util.List;

/**
 * A question with the page of answers asked for.
 */
public class QuestionDetail {

    private QuestionInfo question;
    private List<PumpQuestion> answers;

    public QuestionInfo getQuestion() {
        return question;
    }

    public void setQuestion(QuestionInfo question) {
        this.question = question;
    }

    public List<PumpQuestion> getAnswers() {
        return answers;
    }

    public void setAnswers(List<PumpQuestion> answers) {
        this.answers = answers;
    }
}
