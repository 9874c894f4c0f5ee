/*
 * Base screen that fixes a lifecycle order for subclasses. onCreate applies window and status-bar
 * settings, inflates setLayout, registers with AppManager, then calls setView, setData and
 * setClick in that order. onResume refreshes the VIP flag from the server, may show a splash ad
 * once per foreground return, and schedules a repeating jump to VipActivity while the application
 * reports its device-status flag and no VIP; onPause cancels it. A draggable floating view can be
 * attached with showFloat and is removed on every onStop. Helpers cover navigation, the title bar,
 * a progress dialog, keyboard dismissal and font scaling.
 */
package com.calbevik.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.util.SplashAdUtil;
import com.calbevik.common.dialog.PublicProgressDialog;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.StatusBarUtil;
import com.calbevik.common.view.FloatingWindow.CFloatingManager;
import com.calbevik.common.view.FloatingWindow.CFloatingView;
import com.calbevik.common.view.WelcomeDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity activity;
    /**
     * Font scale applied in getResources. The default 0 keeps the system scale, because only
     * values above 0.5 are applied.
     */
    protected float fontSize;
    /**
     * Handle to the floating view attached by showFloat, kept so detachFloat can remove it. It
     * stays null until showFloat attaches one.
     */
    private CFloatingManager.FloatingImp floatingImp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Pan mode moves the window content up to keep the focused field visible instead of
        // resizing the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // 隐藏导航栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        mContext = this;
        activity = this;
        setStatusBar();//设置状态栏
        // The layout must be set before setView so that subclass lookups through fvbi find their
        // views. setData and setClick then run on views that already exist.
        setContentView(setLayout());
        // This registration is paired with AppManager.finishActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
        setView();
        setData();
        setClick();
    }

    /**
     * 设置状态栏
     */
    private void setStatusBar() {
        //是否全屏
        if (isUseFullScreenMode()) {
            //设置透明状态栏
            StatusBarUtil.transparencyBar(this);
        } else {
            //设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
        }
        //状态栏前景色
        if (isUseBlackFontWithStatusBar()) {
            StatusBarUtil.setLightStatusBar(this, false, isUseFullScreenMode());
        }
    }

    /**
     * 指定状态栏颜色
     */
    protected int getStatusBarColor() {
        return 0xFFFFFF;
    }

    /**
     * 状态栏字体是否为黑色
     * true：黑色
     * false：白色
     * 默认true
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 布局是否使用全屏模式
     */
    protected boolean isUseFullScreenMode() {
        return true;
    }

    private PublicProgressDialog dialog;

    public void showDialog(String title, String content) {

        // Only one progress dialog is kept. A visible one is dismissed before a new one replaces
        // the reference, so a later dissmiss closes the newest.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new PublicProgressDialog(BaseActivity.this, title, content);
        dialog.show();
    }

    /**
     * Does nothing when no dialog has been shown yet. Both getVipInfo callbacks call it whether or
     * not a dialog is open.
     */
    public void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //设置布局
    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setClick();

    /**
     * Each setBack variant requires the layout to contain R.id.img_back. It makes the button
     * visible and binds the click, here to finish().
     */
    protected void setBack() {
        ImageView back = fvbi(R.id.img_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setBack(int resId) {
        ImageView back = fvbi(R.id.img_back);
        back.setImageResource(resId);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The listener replaces finish(), so the subclass decides what back does. A null listener
     * fails only when the button is clicked.
     */
    protected void setBack(BackListener backListener) {
        ImageView back = fvbi(R.id.img_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener.backListener();
            }
        });
    }

    /**
     * Both setTitle overloads require R.id.tv_title in the layout. The color argument is an ARGB
     * color int.
     */
    protected void setTitle(String title, int color) {
        TextView tv_title = fvbi(R.id.tv_title);
        tv_title.setTextColor(color);
        tv_title.setText(title);
    }

    protected void setTitle(String title) {
        TextView tv_title = fvbi(R.id.tv_title);
        tv_title.setText(title);
    }

    protected void setTitleBg(int color) {
        fvbi(R.id.ll_title_bg).setBackgroundColor(color);
    }

    /**
     * The target type comes from the assignment, so a mismatch raises ClassCastException at the
     * caller rather than here.
     */
    protected <T extends View> T fvbi(int id) {
        return findViewById(id);
    }

    /**
     * Delegates with a null bundle, which the two-argument overload skips when adding extras.
     */
    public void toClass(Class<? extends BaseActivity> cls) {
        toClass(cls, null);
    }

    /**
     * The String overloads start an activity by its fully qualified class name, resolved against
     * this app's package.
     */
    public void toClass(String cls) {
        Intent intent = new Intent();
        intent.setClassName(this, cls);
        startActivity(intent);
    }

    public void toClass(String cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(this, cls);
        startActivity(intent);
    }

    public void toClass(Class<? extends BaseActivity> cls, Bundle bundle) {
        Intent intent = new Intent(BaseActivity.this, cls);
        if (null != bundle)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The result comes back through onActivityResult with this requestCode.
     */
    public void toClass(Class<? extends BaseActivity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(BaseActivity.this, cls);
        if (null != bundle)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Does the same as toClass(String) under a different spelling: it starts the named class in
     * this app's package.
     */
    public void toCalss(String cls) {
        Intent intent = new Intent();
        intent.setClassName(BaseActivity.this, cls);
        startActivity(intent);
    }

    public void toCalss(String cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(this, cls);
        startActivityForResult(intent, requestCode);
    }

    public void toCalss(String cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toClass(Class<? extends BaseActivity> cls, int requestCode) {
        Intent intent = new Intent(BaseActivity.this, cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * onResume calls it for non-VIP users. The splash-ad and VIP screens are excluded by simple class
     * name so the shortcut never covers them. Each call builds and attaches a new floating view
     * and overwrites floatingImp.
     */
    public void showFloat() {
        if (!getClass().getSimpleName().equals("SplashAdShowActivity") && !getClass().getSimpleName().equals("VipActivity")) {
            (floatingImp = CFloatingManager.build()
                    .setLayout(R.layout.en_floating_view)
                    .setListener(new CFloatingView.MagnetViewListener() {
                        @Override
                        public void onRemove(CFloatingView magnetView) {
                        }

                        @Override
                        public void onClick(CFloatingView magnetView) {
                            // isShow false is passed to VipActivity as an extra; that screen
                            // decides what it means.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isShow", false);
                            toClass(VipActivity.class, bundle);
                        }

                        @Override
                        public void onEndAppear(CFloatingView magnetView) {
                        }

                        @Override
                        public void onEndHide(CFloatingView magnetView) {
                        }
                    })
                    .setIsMovable(true)
                    .setIsHideEdge(true)
                    .create())
                    .attach(this);

            Log.e("vip_floating","添加" + getClass().getSimpleName());
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Because the view is detached on every stop, showFloat has to be called again to bring it
        // back.
        detachFloat();
    }

    public void detachFloat(){
        // floatingImp is not cleared after removal, so later calls remove the same handle again.
        if (floatingImp != null) {
            floatingImp.remove();
            Log.e("vip_floating","移除" + getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending post of jumpRunnable, matching the post made in onResume under the
        // same condition.
        if (CApplication.getInstance().getAliyunDeviceStatus()
                && !CApplication.getInstance().getIsVip()) {
            handler.removeCallbacks(jumpRunnable);
        }
    }

    //    按 fontSize 设置全局字体缩放
    @Override
    public Resources getResources() {
        // Runs on every resource lookup. With fontSize 1.2 each call sets fontScale to 1.2; with 0
        // or 0.5 the current configuration is written back unchanged.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (fontSize > 0.5) {
            configuration.fontScale = fontSize;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so drags and lifts never hide the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // v is a non-null EditText here, because isShouldHideKeyboard returns true only
                // for one.
                hideKeyboard(v.getWindowToken());
                ((EditText) v).setCursorVisible(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's window rectangle. For a field at (100,
     * 200) sized 300x50, the box is x 100..400 and y 200..250, so a touch at (50, 220) returns
     * true. The bounds are strict, so a touch exactly on an edge counts as outside. The method
     * also turns the cursor on, and dispatchTouchEvent turns it off again when it hides the
     * keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            ((EditText) v).setCursorVisible(true);
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means the view has no window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page tracking that onResume starts under the same simple class name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        //将Activity移除管理组
        AppManager.getInstance().finishActivity(this);
    }

    private void getVipInfo() {
        String token = SPUtils.getParam("token", "").toString();
        // Without a saved token, no request is made and the stored VIP flag is left as it was.
        if (token.isEmpty()) return;//未登录退出
        HttpBuiler
                .postStringBuilder("https://vip.example/yg-api/pay/getUserVipStatus")
                .content("")
                .build()
                .execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                    }

                    @Override
                    public void onResponse(UserVipModel response, int id) {
                        dissmiss();
                        ConvertUtil<UserVipData> convertUtil = new ConvertUtil<UserVipData>(mContext);
                        UserVipData userVipData = convertUtil.convert(response);
                        // The flag is set true only when endTime has more than 10 characters. Null
                        // data sets it false, and data with a shorter or missing endTime leaves
                        // the stored flag unchanged.
                        if (userVipData != null) {
                            if (userVipData.getEndTime() != null && !userVipData.getEndTime().isEmpty()
                                    && userVipData.getEndTime().length() > 10) {
                                SPUtils.setParam("isVip", true);
                                // Once the user counts as VIP, the floating shortcut is removed
                                // from this screen.
                                detachFloat();
                            }

                        } else {
                            SPUtils.setParam("isVip", false);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CApplication.getInstance().getAliyunDeviceStatus()
                && !CApplication.getInstance().getIsVip()) {
            // The first jump comes after vipNoticeTime; onPause removes the pending post under the
            // same condition.
            handler.postDelayed(jumpRunnable, CApplication.getInstance().vipNoticeTime);
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());

        // Records the resumed screen as the application's current activity before any ad work
        // starts.
        CApplication.getInstance().activity = this;
        // Runs on every resume, so the VIP flag is refreshed each time a screen comes back.
        getVipInfo();
        if (!CApplication.getInstance().getIsVip() && (floatingImp == null || !floatingImp.isAttached())) showFloat();

        //开屏广告
        if (isShowAd() && CApplication.getInstance().isForeground()) {
            WelcomeDialog welcomeDialog = new WelcomeDialog(BaseActivity.this);
            welcomeDialog.show();
            // Clearing the foreground flag right after the check means the splash ad is attempted
            // once per return, until isForeground is set true again.
            CApplication.getInstance().setForeground(false);
            // The listener is registered through initSplashAd before loadAd runs, so load results
            // reach these callbacks. The welcome dialog covers the screen until the no-ad or load
            // callback dismisses it.
            SplashAdUtil.getInstance().initSplashAd(mContext, getPlacementId(), getScenarioId(), new ATSplashExListener() {
                @Override
                public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

                }

                @Override
                public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo splashAdExtraInfo) {

                }

                @Override
                public void onAdShow(ATAdInfo entity) {

                }

                @Override
                public void onAdClick(ATAdInfo entity) {

                }

                @Override
                public void onAdLoadTimeout() {

                }

                @Override
                public void onNoAdError(AdError adError) {
                    if (welcomeDialog.isShowing()) welcomeDialog.dismiss();
                }

                @Override
                public void onAdLoaded(boolean isTimeout) {
                    if (isTimeout) {//调用超时
                        if (welcomeDialog.isShowing()) welcomeDialog.dismiss();
                    } else {
                        if (welcomeDialog.isShowing()) welcomeDialog.dismiss();
                        // Only a load that finished in time shows the ad. The target activity name
                        // and the trailing arguments are passed to SplashAdUtil as given.
                        SplashAdUtil.getInstance().showAd("com.moge.maoyu.activity.MainActivity", true, 2);
                    }
                }
            });

            SplashAdUtil.getInstance().loadAd();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ SDK 的回调请求码
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            Log.e("qqlogin", o.toString());
                        }

                        @Override
                        public void onError(UiError uiError) {
                            Log.e("qqlogin", uiError.toString());
                        }

                        @Override
                        public void onCancel() {
                            Log.e("qqlogin", "cancel");
                        }

                        @Override
                        public void onWarning(int i) {
                            Log.e("qqlogin", "warning");
                        }


                    });
        }
        // super runs for every request code, so other result handlers still receive results after
        // the QQ SDK has seen them.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Splash-ad hooks for onResume. The placement and scenario ids are read only when isShowAd
     * returns true.
     */
    protected abstract boolean isShowAd();

    protected abstract String getPlacementId();

    protected abstract String getScenarioId();

    /**
     * Always returns true, so the foreground check in jumpRunnable never blocks the jump.
     */
    private boolean isForeground() {
        return true;
    }

    /**
     * Uses the main looper, so jumpRunnable starts the activity on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every vipNoticeTime while the device-status flag is set and the user is not
     * VIP. Once either condition changes, the next run neither jumps nor reposts, and the chain
     * ends.
     */
    private final Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            if (CApplication.getInstance().getAliyunDeviceStatus()
                    && !CApplication.getInstance().getIsVip()) {

                if (isForeground()
                        && !BaseActivity.this.getClass().getSimpleName().equals("SplashAdShowActivity")
                        && !BaseActivity.this.getClass().getSimpleName().equals("VipActivity")
                        && !BaseActivity.this.getClass().getSimpleName().equals("WelcomeActivity")) {
                    Intent intent = new Intent(BaseActivity.this, VipActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing VipActivity in the task and
                    // closes the screens above it, instead of stacking another copy on each tick.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                handler.postDelayed(this, CApplication.getInstance().vipNoticeTime);
            }
        }
    };
}
