/*
 * Answer sheet: one numbered cell per question, green when answered right, red when wrong and
 * grey while unanswered.
 */
package com.almelio.jkaojinl.adapter;

import com.almelio.jkaojinl.model.QuestionData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exambiblemtui.maitui.R;

import java.util.List;

public class AnswerResultAdapter extends BaseQuickAdapter<QuestionData, BaseViewHolder> {

    public AnswerResultAdapter(List<QuestionData> data) {
        super(R.layout.item_answer_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionData item) {
        // The cell number is the item's position in the adapter plus one, so the first question
        // shows "1".
        helper.setText(R.id.tv_result_num, String.valueOf(getItemPosition(item) + 1));
        int color = 0xFFBDBDBD;
        // Matches the exact result strings AnswerFragment writes. Any other value, including null,
        // keeps the grey default. Colours are ARGB with full alpha.
        if ("正确".equals(item.getResult())) color = 0xFF4CAF50;
        else if ("错误".equals(item.getResult())) color = 0xFFF44336;
        helper.setBackgroundColor(R.id.tv_result_num, color);
    }
}
