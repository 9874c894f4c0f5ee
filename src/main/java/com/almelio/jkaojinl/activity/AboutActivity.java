/*
 * Screen that shows the installed version name with a fixed notice under a black-on-white title
 * bar with a back button; its ad hooks read the hot-start splash placement settings.
 */
package com.almelio.jkaojinl.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.exambiblemtui.maitui.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.PackageUtils;

public class AboutActivity extends BaseActivity {

    private TextView tvVsersionName;





    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("关于我们", Color.parseColor("#000000"));
        setTitleBg(Color.parseColor("#ffffff"));

        tvVsersionName = fvbi(R.id.tv_app_viersion_name);
    }

    @Override
    protected void setClick() {

    }


    @Override
    protected void setData() {
        // The version name is read from the installed package at display time, so it follows the
        // build, e.g. 1.2.0 shows as 版本号：V1.2.0 followed by the notice.
        tvVsersionName.setText("版本号：V" + PackageUtils.getVersionName(mContext) + "  沪ICP备2024102328号-15A");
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
