/*
 * Memorization list for one kind of entry, chosen by the "type" extra: 0 traffic signs,
 * 1 road markings, 3 dashboard lights (2, police gestures, is GestureActivity). Entries come
 * from the asset sign_data.json in the SingModel format and show a picture, name and meaning.
 */
package com.almelio.jkaojinl.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.jkaojinl.model.SingData;
import com.almelio.jkaojinl.model.SingModel;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.ConvertUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exambiblemtui.maitui.R;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseActivity {

    /**
     * Indexed by the type value 0 to 3, so a type outside that range makes the title lookup in
     * setView throw.
     */
    private static final int[] TITLES = {R.string.study_title_traffic_sign, R.string.study_title_road_marking,
            R.string.study_title_gesture, R.string.study_title_dashboard};
    /**
     * The picture is chosen by an entry's type, so every entry of one type shows the same icon.
     */
    private static final int[] PICS = {R.mipmap.icon_sign_type0, R.mipmap.icon_sign_type1,
            R.mipmap.icon_sign_type2, R.mipmap.icon_sign_type3};

    @Override
    protected int setLayout() {
        return R.layout.activity_sign;
    }

    /**
     * Which entries this page lists; GestureActivity overrides it.
     */
    protected int getSignType() {
        // Without a "type" extra the page lists traffic signs (type 0).
        return getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void setView() {
        setBack();
        ((TextView) fvbi(R.id.tv_title)).setText(TITLES[getSignType()]);
    }

    @Override
    protected void setData() {
        int type = getSignType();
        List<SingData> list = new ArrayList<>();
        // try-with-resources closes the asset reader whether parsing succeeds or fails. The file
        // is read as UTF-8.
        try (Reader reader = new InputStreamReader(getAssets().open("sign_data.json"), StandardCharsets.UTF_8)) {
            // Gson parses the whole file into a SingModel, and ConvertUtil turns that into the
            // entry list. A null result is handled the same as no entries.
            List<SingData> all = new ConvertUtil<List<SingData>>(mContext).convert(new Gson().fromJson(reader, SingModel.class));
            if (all != null) {
                for (SingData data : all) {
                    // Only entries of this page's type are kept, in file order.
                    if (data.getType() == type) list.add(data);
                }
            }
        } catch (Exception e) {
            // A missing or unparsable file is only logged. The list then stays empty and the page
            // shows no entries instead of crashing.
            e.printStackTrace();
        }
        RecyclerView rvSign = fvbi(R.id.rv_sign);
        rvSign.setLayoutManager(new LinearLayoutManager(this));
        rvSign.setAdapter(new BaseQuickAdapter<SingData, BaseViewHolder>(R.layout.item_sign, list) {
            @Override
            protected void convert(BaseViewHolder helper, SingData item) {
                // Uses the entry's own type to pick the icon. Every entry here already matches the
                // page type, so all rows share one icon.
                helper.setImageResource(R.id.iv_sign_pic, PICS[item.getType()]);
                helper.setText(R.id.tv_sign_name, item.getName());
                helper.setText(R.id.tv_sign_meaning, item.getMeaning());
            }
        });
    }

    @Override
    protected void setClick() {

    }

    /**
     * This page shows no ad: both ids are null and isShowAd returns false.
     */
    @Override
    protected String getPlacementId() {
        return null;
    }

    @Override
    protected String getScenarioId() {
        return null;
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }
}
