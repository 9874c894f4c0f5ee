/*
 * One question of a challenge round (the item type of ChallengeResult): the question and the
 * result reported for it, 0 until answered, then 1 right or 2 wrong.
 */
package com.almelio.jkaojinl.model;

public class ChallengeData {

    private QuestionData questionData;
    private int result;

    public ChallengeData(QuestionData questionData) {
        this.questionData = questionData;
    }

    public QuestionData getQuestionData() {
        return questionData;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
