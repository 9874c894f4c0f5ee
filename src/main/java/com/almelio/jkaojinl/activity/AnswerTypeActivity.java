/*
 * Practice over the questions of one type ("question_type" extra, such as "type_17") of a subject
 * ("type" extra, 1 by default): AnswerActivity's practice, with its tallies, counters, answer
 * sheet and resume, over that type's questions only.
 */
package com.almelio.jkaojinl.activity;

import com.almelio.jkaojinl.model.QuestionData;

import java.util.List;

import org.litepal.LitePal;

public class AnswerTypeActivity extends AnswerActivity {

    @Override
    protected List<QuestionData> findQuestions() {
        return LitePal.where("subject = ? and questionType = ?", getIntent().getIntExtra("type", 1) + "",
                getIntent().getStringExtra("question_type")).find(QuestionData.class);
    }
}
