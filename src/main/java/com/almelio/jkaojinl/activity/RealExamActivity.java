/*
 * Real-exam simulation page, opened (VIP only, checked by the callers) from ThirdFragment and
 * StartExamActivity with the subject under "subject". It runs the same timed exam as ExamActivity
 * on that subject's questions, under its own title.
 */
package com.almelio.jkaojinl.activity;

import com.exambiblemtui.maitui.R;

public class RealExamActivity extends ExamActivity {

    @Override
    protected int readSubject() {
        return getIntent().getIntExtra("subject", 1);
    }

    @Override
    protected String getExamTitle() {
        return getString(subject == 4 ? R.string.exam_real_title_km4 : R.string.exam_real_title_km1);
    }
}
