/*
 * Holds one exam attempt and persists it through LitePal; being Serializable, it can also be put
 * into a Bundle or Intent. Score, counts and timings are all strings, so callers format and parse
 * them themselves, and type is the only int field. Any unset string stays null and unset type
 * stays 0.
 */
package com.almelio.jkaojinl.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

//考试记录
public class ExamRecordsData extends LitePalSupport implements Serializable {
    /**
     * Exam type as a plain int, 0 until set.
     */
    private int type;
    private String score;
    private String questionsDoneNum;
    private String timeExt;
    private String incorectQuestionNum;
    private String totalQuestionNum;

    /**
     * Duration and the date of the attempt are kept as separate strings, each in whatever format
     * the writer chose.
     */
    private String time;

    private String date;

    /**
     * Persisted like the other fields, but left out of toString.
     */
    private String startDate;
    /**
     * All answer results for the attempt packed into one string; its layout is fixed by the code
     * that writes it.
     */
    private String answerResut;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTimeExt() {
        return timeExt;
    }

    public void setTimeExt(String timeExt) {
        this.timeExt = timeExt;
    }

    public String getAnswerResut() {
        return answerResut;
    }

    public void setAnswerResut(String answerResut) {
        this.answerResut = answerResut;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getQuestionsDoneNum() {
        return questionsDoneNum;
    }

    public void setQuestionsDoneNum(String questionsDoneNum) {
        this.questionsDoneNum = questionsDoneNum;
    }

    public String getIncorectQuestionNum() {
        return incorectQuestionNum;
    }

    @Override
    public String toString() {
        // Lists every field except startDate, labels date with a Chinese tag instead of its field
        // name, and prints nulls as "null".
        return "ExamRecordsData{" +
                "type=" + type +
                ", score='" + score + '\'' +
                ", questionsDoneNum='" + questionsDoneNum + '\'' +
                ", incorectQuestionNum='" + incorectQuestionNum + '\'' +
                ", totalQuestionNum='" + totalQuestionNum + '\'' +
                ", time='" + time + '\'' +
                ", 做题日期='" + date + '\'' +
                ", answerResut='" + answerResut + '\'' +
                ", timeExt='" + timeExt + '\'' +
                '}';
    }

    public void setIncorectQuestionNum(String incorectQuestionNum) {
        this.incorectQuestionNum = incorectQuestionNum;
    }

    public String getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public void setTotalQuestionNum(String totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
