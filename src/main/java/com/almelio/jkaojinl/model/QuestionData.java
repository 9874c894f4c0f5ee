/*
 * One exam question, stored through LitePal and queried by subject ("subject = ?"). questionType
 * is the key that the home tiles pass as "question_type" (type_1, type_17, ...); answer holds the
 * right option letters (A to D); result is "正确" or "错误" once the user has answered.
 */
package com.almelio.jkaojinl.model;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

public class QuestionData extends LitePalSupport implements Serializable {
    private int subject;
    private String questionType;
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String answer;
    private String explains;
    private String result;

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplains() {
        return explains;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
