/*
 * Holds study statistics for one type, persisted through LitePal: how many questions are undone,
 * done and wrong, plus the best and latest scores. All six fields are ints that default to 0, so a
 * record built without setters reads as no progress. toString prints every field.
 */
package com.almelio.jkaojinl.model;

import org.litepal.crud.LitePalSupport;

public class StudyFragmentScoreData extends LitePalSupport {
    /**
     * Type key that tells records apart; nothing here enforces one record per type, so callers
     * must query and update the existing row themselves.
     */
    private int type;
    private int countUndo;
    private int countDo;
    private int countError;
    private int scoreBest;
    private int scoreLatest;

    public int getCountUndo() {
        return countUndo;
    }

    public void setCountUndo(int countUndo) {
        this.countUndo = countUndo;
    }

    public int getCountDo() {
        return countDo;
    }

    public void setCountDo(int countDo) {
        this.countDo = countDo;
    }

    public int getCountError() {
        return countError;
    }

    public void setCountError(int countError) {
        this.countError = countError;
    }

    public int getScoreBest() {
        return scoreBest;
    }

    public void setScoreBest(int scoreBest) {
        this.scoreBest = scoreBest;
    }

    public int getScoreLatest() {
        return scoreLatest;
    }

    public void setScoreLatest(int scoreLatest) {
        this.scoreLatest = scoreLatest;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "StudyFragmentScoreData{" +
                "type=" + type +
                ", countUndo=" + countUndo +
                ", countDo=" + countDo +
                ", countError=" + countError +
                ", scoreBest=" + scoreBest +
                ", scoreLatest=" + scoreLatest +
                '}';
    }
}
