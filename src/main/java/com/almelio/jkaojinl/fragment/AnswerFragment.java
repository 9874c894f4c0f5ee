/*
 * One question page: the question and its options. Tapping an option answers once: the result
 * ("正确" or "错误") is saved on the question and reported as 1 (right) or 2 (wrong); the right
 * option is then marked and the explanation shown. setShowAnswer(1) shows the answer and
 * explanation without answering, 0 hides them again on an unanswered question.
 */
package com.almelio.jkaojinl.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.almelio.jkaojinl.model.QuestionData;
import com.almelio.jkaojinl.myinterface.SetAnswerListener;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.util.SPUtils;
import com.exambiblemtui.maitui.R;

public class AnswerFragment extends BaseFragment {

    private static final String LETTERS = "ABCD";
    private static final int[] OPTION_IDS = {R.id.tv_option_a, R.id.tv_option_b, R.id.tv_option_c, R.id.tv_option_d};

    /**
     * This is the caller's own object. answer writes the result onto it, so anything else holding
     * the same QuestionData sees the result.
     */
    private QuestionData data;
    private SetAnswerListener listener;
    private boolean showAnswer;
    /**
     * With the default true, each answer is saved to the database; with false it lives only on the
     * in-memory object.
     */
    private boolean isSave = true;
    private final TextView[] options = new TextView[4];
    private TextView tvExplains;

    public AnswerFragment() {
    }

    public AnswerFragment(QuestionData data, SetAnswerListener listener) {
        this.data = data;
        this.listener = listener;
    }

    public AnswerFragment(QuestionData data, SetAnswerListener listener, boolean isSave) {
        this(data, listener);
        this.isSave = isSave;
        // Clearing the result before the page is built makes the question start unanswered even
        // when practice stored a result. The cleared value is not saved.
        if (!isSave) data.setResult(null);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_answer;
    }

    @Override
    protected void initView() {
        ((TextView) fvbi(R.id.tv_question)).setText(data.getQuestion());
        String[] texts = {data.getOptionA(), data.getOptionB(), data.getOptionC(), data.getOptionD()};
        for (int i = 0; i < 4; i++) {
            options[i] = fvbi(OPTION_IDS[i]);
            options[i].setText(LETTERS.charAt(i) + "  " + texts[i]);
            // Options with null or empty text are hidden, so a question with only A and B shows
            // two rows.
            options[i].setVisibility(texts[i] == null || texts[i].isEmpty() ? View.GONE : View.VISIBLE);
        }
        tvExplains = fvbi(R.id.tv_explains);
        tvExplains.setText("答案：" + data.getAnswer() + "\n" + data.getExplains());
        // The initial reveal state comes from the stored "isShowAnswer" preference, which is false
        // when never set.
        showAnswer = (boolean) SPUtils.getParam("isShowAnswer", false);
        // -1 matches no option index, so no option is marked as a wrong choice when the page is
        // first built.
        refresh(-1);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initClick() {
        for (int i = 0; i < 4; i++) {
            final int choice = i;
            options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(choice);
                }
            });
        }
    }

    public void setShowAnswer(int show) {
        showAnswer = show == 1;
        // Before initView has run, tvExplains is null and the options are not bound, so only the
        // flag changes.
        if (tvExplains != null) refresh(-1);
    }

    private void answer(int choice) {
        // A non-null result means the question was already answered. Later taps change nothing and
        // do not call the listener again.
        if (data.getResult() != null) return;
        // The stored answer must be a single letter A to D to match. Example: answer "B" and a tap
        // on index 1 gives "B", which is right.
        boolean right = data.getAnswer().equals(String.valueOf(LETTERS.charAt(choice)));
        data.setResult(right ? "正确" : "错误");
        if (isSave) data.save();
        refresh(choice);
        // The listener runs after refresh, so the marks are drawn before the caller may change
        // page or finish.
        listener.setResult(right ? 1 : 2);
    }

    /** Marks the right option, and the chosen one when wrong, once answered or shown. */
    private void refresh(int choice) {
        // Example: answer C and choice A give a red A and a green C. With no reveal and choice -1,
        // all options keep the default colour and the explanation stays hidden.
        boolean reveal = showAnswer || data.getResult() != null;
        for (int i = 0; i < 4; i++) {
            boolean isAnswer = data.getAnswer().equals(String.valueOf(LETTERS.charAt(i)));
            int color = Color.parseColor("#FF232323");
            if (reveal && isAnswer) color = Color.parseColor("#FF4CAF50");
            else if (i == choice) color = Color.parseColor("#FFF44336");
            options[i].setTextColor(color);
        }
        tvExplains.setVisibility(reveal ? View.VISIBLE : View.GONE);
    }
}
