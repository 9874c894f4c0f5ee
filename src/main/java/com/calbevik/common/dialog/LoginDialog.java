/*
 * Bottom-sheet login dialog offering WeChat, visitor and QQ sign-in. Each of the three buttons
 * first requires the privacy checkbox, tracked in isAgree. The WeChat button only sends an
 * authorization request and closes; this class handles no reply for it. The visitor and QQ paths
 * fetch the OAID, post a QQLoginRo as JSON and turn the LoginWXModel reply into LoginWXData. From
 * that they store the token and user fields through SPUtils and then call LoginSuccess or
 * LoginFail on the listener. If the stored loginChannel is "YK", the visitor button is hidden, the
 * buttons are relabelled for binding, and QQ sign-in sends the stored userId.
 */
package com.calbevik.common.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.model.qq.QQData;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.QQLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialog extends BottomSheetDialog {
    /**
     * WeChat API handle created and registered in regToWx from the constructor; the WeChat button
     * uses it to send the auth request.
     */
    private IWXAPI api;
    /**
     * Set by tapping the privacy image; every login button returns with a toast while it is false.
     */
    private boolean isAgree=false;
    /**
     * Created afresh on each QQ tap; onComplete stores the openid and token on it so that UserInfo
     * can read them through getQQToken.
     */
    private Tencent mTencent;
    /**
     * Kept so QQ login can cast it to Activity; building this dialog from a non-Activity context
     * makes the QQ button throw ClassCastException.
     */
    private Context context;
    /**
     * Registered in regToWx and unregistered in dismiss.
     */
    private BroadcastReceiver wxReceiver;
    public LoginDialog(Context context, final LoginListener loginListener) {
        super(context, R.style.mydialog);
        this.context=context;
        // The listener is held on the application singleton, not in a field, while the visitor and
        // QQ callbacks below use the captured parameter.
        CApplication.getInstance().setLoginListener(loginListener);
        setContentView(R.layout.dialog_login_layout);
        TextView title=findViewById(R.id.tv_content);
        TextView wechartTv=findViewById(R.id.tv_wechart_login);
        TextView qqTv=findViewById(R.id.tv_qq_login);
        ImageView imageView=findViewById(R.id.img_privacy);
        // A zero ColorDrawable is fully transparent, so only the layout's own background shows
        // behind the sheet.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        regToWx();
        initPrivacyTv(title);
        // The "YK" check reads the channel saved by an earlier login; an empty default means no
        // earlier login and leaves the normal labels.
        Object channel= SPUtils.getParam("loginChannel","");
        if (channel.equals("YK")){
            findViewById(R.id.tv_tourist_login).setVisibility(View.GONE);
            wechartTv.setText("绑定微信");
            qqTv.setText("绑定QQ");
        }
        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ll_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // Asks for user-info scope; state is a fixed string sent with the request.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_jiakaobaodian";
                api.sendReq(req);
                // Closes right after handing off to WeChat, whatever the outcome.
                dismiss();
            }
        });
        findViewById(R.id.tv_tourist_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                //获取oaid
                UMConfigure.getOaid(getContext(), new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String oaid) {
                        QQLoginRo qqLoginRo=new QQLoginRo();
                        qqLoginRo.setChannel(CApplication.getInstance().channel);
                        qqLoginRo.setAppId(getContext().getString(R.string.app_id));
                        // The name sent is the app name followed by the channel, and the same
                        // value goes to the QQ request.
                        qqLoginRo.setMjName(getContext().getString(R.string.my_app_name)+CApplication.getInstance().channel);
                        qqLoginRo.setPackageName(PackageUtils.getPackageName(getContext()));
                        qqLoginRo.setOaid(oaid);
                        String content=new Gson().toJson(qqLoginRo);
                        Log.e("qqlogin1",content);
                        HttpBuiler.postStringBuilder("https://login.example/yg-api/wechatApp/visitorLogin")
                                .content(content)
                                .build()
                                .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtil.showShortToast(e.getMessage());
                                        loginListener.LoginFail();
                                    }

                                    @Override
                                    public void onResponse(LoginWXModel response, int id) {
                                        Log.e("qqlogin1","onResponse");
                                        // ConvertUtil yields the data object or null; null is
                                        // treated as a failed login.
                                        LoginWXData loginWXData= new ConvertUtil<>(LoginDialog.this.getContext()).convert(response);
                                        if (loginWXData!=null){
                                            // Saves the token and user fields under fixed keys.
                                            // The saved loginChannel is what the "YK" check in the
                                            // constructor reads on the next opening.
                                            SPUtils.setParam("token", loginWXData.getAccessToken());
                                            User user=loginWXData.getUser();
                                            if (user!=null){
                                                SPUtils.setParam("nickname",user.getNickName());
                                                SPUtils.setParam("headimgurl",user.getAvator());
                                                SPUtils.setParam("userNumber",user.getUserNumber()+"");
                                                SPUtils.setParam("loginChannel",user.getLoginChannel());
                                                SPUtils.setParam("userId",user.getUserId());
                                            }
                                            ToastUtil.showShortToast("登录成功");
                                            loginListener.LoginSuccess();
                                        }else {
                                            loginListener.LoginFail();
                                        }
                                        // Closes after either outcome of a server reply; a network
                                        // error only shows a toast, calls LoginFail and leaves the
                                        // dialog open.
                                        LoginDialog.this.dismiss();
                                    }
                                });
                    }
                });
            }
        });
        findViewById(R.id.ll_login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                mTencent= Tencent.createInstance("YOUR_QQ_APP_ID",context);
                String scope = "all";
                // Starts the QQ login flow on the Activity. Its outer callback checks the result,
                // then asks for the profile, then posts it to the server.
                mTencent.login((Activity) context, scope, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        JSONObject response=null;
                        String openId;
                        Log.e("qqlogin1","onComplete");
                        try {
                             // A nonzero "ret" is a failed login: it shows a toast and stops
                             // before any profile request. If the JSON is malformed, the error is
                             // shown and logged, then rethrown as a RuntimeException.
                             response=new JSONObject(o.toString());
                            int ret=response.getInt("ret");
                            if (ret!=0){
                                ToastUtil.showShortToast("登录失败");
                                return;
                            }
                            // openId is assigned exactly once and the catch always throws, so it
                            // is definitely assigned and effectively final below, which lets the
                            // nested callbacks capture it.
                            openId=response.getString("openid");
                            String accessToken=response.getString("access_token");
                            int expires_in=response.getInt("expires_in");
                            mTencent.setOpenId(openId);
                            // expires_in goes to setAccessToken as a string, e.g. 7776000 becomes
                            // "7776000".
                            mTencent.setAccessToken(accessToken,expires_in+"");
                        } catch (JSONException e) {
                            ToastUtil.showShortToast("登录失败");
                            Log.e("qqlogin1",e.toString());
                            throw new RuntimeException(e);
                        }
                        // Fetches the QQ profile with the token just set; its fields fill the
                        // server request below.
                        UserInfo userInfo = new UserInfo(context, mTencent.getQQToken());
                        userInfo.getUserInfo(new IUiListener() {
                            @Override
                            public void onComplete(Object o) {

                                QQData qqData=new Gson().fromJson(o.toString(),QQData.class);
                                Log.e("qqlogin1",qqData.toString());

                                if (qqData==null){
                                    return;
                                }
                                //获取oaid
                                UMConfigure.getOaid(getContext(), new OnGetOaidListener() {
                                    @Override
                                    public void onGetOaid(String oaid) {
                                        QQLoginRo qqLoginRo=new QQLoginRo();
                                        // For a visitor account, the stored userId (default 0L) is
                                        // added to the request, matching the binding labels set in
                                        // the constructor. The value read must be a Long, or the
                                        // cast fails.
                                        Object loginChannel= SPUtils.getParam("loginChannel","");
                                        if (loginChannel.equals("YK")){
                                            qqLoginRo.setUserId((Long) SPUtils.getParam("userId",0l));
                                        }
                                        qqLoginRo.setAvator(qqData.getFigureurl());
                                        qqLoginRo.setMjName(getContext().getString(R.string.my_app_name)+CApplication.getInstance().channel);
                                        qqLoginRo.setOpenId(openId);
                                        qqLoginRo.setChannel(CApplication.getInstance().channel);
                                        qqLoginRo.setAppId(getContext().getString(R.string.app_id));
                                        qqLoginRo.setCity(qqData.getCity());
                                        qqLoginRo.setProvince(qqData.getProvince());
                                        qqLoginRo.setNickName(qqData.getNickname());
                                        // The gender is passed on as gender_type, exactly as the
                                        // QQ profile returns it.
                                        qqLoginRo.setSex(qqData.getGender_type());
                                        qqLoginRo.setPackageName(PackageUtils.getPackageName(getContext()));
                                        qqLoginRo.setOaid(oaid);
                                        String content=new Gson().toJson(qqLoginRo);
                                        Log.e("qqlogin11",content);
                                        HttpBuiler.postStringBuilder("https://login.example/yg-api/wechatApp/saveQqInfo")
                                                .content(content)
                                                .build()
                                                .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        ToastUtil.showShortToast(e.getMessage());
                                                        loginListener.LoginFail();
                                                    }

                                                    @Override
                                                    public void onResponse(LoginWXModel response, int id) {
                                                        Log.e("qqlogin1","onResponse");
                                                        // Same handling as the visitor reply: null data
                                                        // means LoginFail; otherwise the token and user
                                                        // fields are saved and LoginSuccess is called.
                                                        LoginWXData loginWXData= new ConvertUtil<>(LoginDialog.this.getContext()).convert(response);
                                                        if (loginWXData!=null){
                                                            SPUtils.setParam("token", loginWXData.getAccessToken());
                                                            User user=loginWXData.getUser();
                                                            if (user!=null){
                                                                SPUtils.setParam("nickname",user.getNickName());
                                                                SPUtils.setParam("headimgurl",user.getAvator());
                                                                SPUtils.setParam("userNumber",user.getUserNumber()+"");
                                                                SPUtils.setParam("loginChannel",user.getLoginChannel());
                                                                SPUtils.setParam("userId",user.getUserId());
                                                            }
                                                            ToastUtil.showShortToast("登录成功");
                                                            loginListener.LoginSuccess();
                                                        }else {
                                                            loginListener.LoginFail();
                                                        }
                                                        // Closes after any server reply; on a network error
                                                        // the dialog stays open after LoginFail.
                                                        LoginDialog.this.dismiss();
                                                    }
                                                });
                                    }
                                });
                            }

                            @Override
                            public void onError(UiError uiError) {
                                Log.e("qqlogin1",uiError.toString());
                                ToastUtil.showShortToast("登录失败");
                            }

                            @Override
                            public void onCancel() {
                                Log.e("qqlogin1","onCancel");
                                ToastUtil.showShortToast("登录失败");
                            }

                            @Override
                            public void onWarning(int i) {
                                Log.e("qqlogin1","onWarning");
                                ToastUtil.showShortToast("登录失败");
                            }
                        });
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.e("qqlogin1",uiError.toString());
                        ToastUtil.showShortToast("登录失败");
                    }

                    @Override
                    public void onCancel() {
                        Log.e("qqlogin1","onCancel");
                        ToastUtil.showShortToast("登录失败");
                    }

                    @Override
                    public void onWarning(int i) {
                        Log.e("qqlogin1","onWarning");
                        ToastUtil.showShortToast("登录失败");
                    }
                });

            }
        });
        // Toggles agreement and swaps the checkbox image to match; the flag starts unchecked on
        // each new dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAgree) {
                    isAgree = false;
                    imageView.setImageResource(R.mipmap.icon_normal_privacy_bg);
                } else {
                    isAgree = true;
                    imageView.setImageResource(R.mipmap.icon_check_privacy_bg);
                }
            }
        });
        // Back and outside taps cannot close the sheet; only the close icon or a finished login
        // path dismisses it.
        setCancelable(false);
    }

    /**
     * Creates the WeChat API with the app id and registers it at once. It then registers again
     * whenever the WeChat refresh broadcast arrives, through a receiver on the dialog's context
     * that dismiss unregisters.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");

        //监听微信启动广播进行注册到微信
        getContext().registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
    @Override
    public void dismiss() {
        if (wxReceiver != null) {
            getContext().unregisterReceiver(wxReceiver);
            wxReceiver = null;
        }
        super.dismiss();
    }

    private void initPrivacyTv(TextView textView){
        // Adds 8 px between lines with a multiplier of 1.
        textView.setLineSpacing(8,1);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText("已阅读并同意");
        // Builds the text "已阅读并同意《用户协议》与《隐私政策》", with each bracketed title a link to its own page.
        textView.append(generateSpan("《用户协议》", "http://privacy-02.example/prod-api/privacy/index/0303"));
        textView.append("与");
        textView.append(generateSpan("《隐私政策》", "http://privacy-01.example/prod-api/privacy/index/0302"));
    }

    /**
     * Wraps the whole text in one span. A tap opens WebActivity with the URL and the title as
     * extras.
     */
    private SpannableString generateSpan(String text, String url) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                bundle.putString("title", text);
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    ds.setColor(0xffff9352);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
