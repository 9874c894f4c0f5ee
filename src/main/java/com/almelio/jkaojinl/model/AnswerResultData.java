/*
 * Plain holder that pairs a question position with a result type code; both are nullable Integers
 * and stay null until set.
 */
package com.almelio.jkaojinl.model;

public class AnswerResultData {

    private Integer position;
    private Integer resultType;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getResultType() {
        return resultType;
    }

    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }
}
