/*
 * Exam history: lists the saved ExamRecordsData rows newest first, each with subject, score, time
 * used and date. ExamActivity passes the subject as "type" and only that subject's records are
 * shown; StartExamActivity opens it without extras, which lists the records of every subject.
 */
package com.almelio.jkaojinl.activity;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.jkaojinl.model.ExamRecordsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exambiblemtui.maitui.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;

import java.util.List;

import org.litepal.LitePal;

public class HistroyActivity extends BaseActivity {

    private RecyclerView rvList;

    @Override
    protected int setLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle(getString(R.string.exam_history_title), Color.parseColor("#000000"));
        setTitleBg(Color.parseColor("#FFFFFF"));
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        // 0 is the default when no "type" extra is sent and stands for all subjects; ExamActivity
        // sends 1 or 4.
        int type = getIntent().getIntExtra("type", 0);
        List<ExamRecordsData> recordList;
        if (type == 0) {
            // where() with no condition selects every record. "id desc" puts the most recently
            // saved record first, since LitePal assigns increasing ids on save.
            recordList = LitePal.where().order("id desc").find(ExamRecordsData.class);
        } else {
            // The subject goes in as a string because LitePal's where takes its arguments as
            // strings.
            recordList = LitePal.where("type = ?", type + "").order("id desc").find(ExamRecordsData.class);
        }
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(new BaseQuickAdapter<ExamRecordsData, BaseViewHolder>(R.layout.item_exam_history, recordList) {
            @Override
            protected void convert(BaseViewHolder holder, ExamRecordsData item) {
                // Only type 4 is labelled subject 4; every other value, including any unexpected
                // one, shows the subject 1 label.
                holder.setText(R.id.tv_subject, HistroyActivity.this.getString(item.getType() == 4 ? R.string.exam_km4 : R.string.exam_km1));
                // The score is stored as text by ExamActivity and is inserted into the format
                // string as it is.
                holder.setText(R.id.tv_score, HistroyActivity.this.getString(R.string.exam_score, item.getScore()));
                // getTime holds the time used, which ExamActivity writes as mm:ss, such as
                // "12:30".
                holder.setText(R.id.tv_time, HistroyActivity.this.getString(R.string.exam_time_used, item.getTime()));
                holder.setText(R.id.tv_date, item.getDate());
            }
        });
    }

    /**
     * Rows have no click handling, so a record cannot be opened from the list.
     */
    @Override
    protected void setClick() {
    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }
}
