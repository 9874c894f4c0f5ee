/*
 * Holds one answer option of a question as strings: its label, its text, a selected flag and a
 * flag for whether it is a correct answer, plus the number of the question it belongs to. Both
 * flags are strings, not booleans, so callers must agree on their values.
 */
package com.almelio.jkaojinl.model;

//题目—选项数据
public class Option {
    private String option;//选项
    private String isSelect;//选中
    private String isResult;//是否是答案选项
    private String optionMessage;//选项内容

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getIsResult() {
        return isResult;
    }

    public void setIsResult(String isResult) {
        this.isResult = isResult;
    }

    public String getOptionMessage() {
        return optionMessage;
    }

    public void setOptionMessage(String optionMessage) {
        this.optionMessage = optionMessage;
    }
    /**
     * Declared after the other accessors, but part of the same option record.
     */
    private String questionNum;
    //题目号
    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }
}
