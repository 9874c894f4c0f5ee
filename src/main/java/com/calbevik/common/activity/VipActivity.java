/*
 * Shows the membership purchase screen: a product list request picks a default plan and fills two
 * mirrored horizontal lists, while two mirrored sets of pay-type icons and buy buttons share the
 * chosen plan in vipData and the pay channel in payType. A buy goes through a login check and
 * createOrder into createAliOrder or createWXOrder. These post an order request, then either run
 * the Alipay PayTask on a worker thread whose result returns through mHandler, or open WebActivity
 * with the returned URL. Non-members who try to leave get a retention dialog that may offer the
 * discounted plan held in allVipData. A scroll listener slides a bottom bar in while the second
 * buy button is out of view.
 */
package com.calbevik.common.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.ad.util.UploadAdPriceUtil;
import com.calbevik.common.adapter.VipAdapter;
import com.calbevik.common.adapter.VipAdapter2;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.DisaccountDialog;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.RententDialog;
import com.calbevik.common.model.alipay.AliData;
import com.calbevik.common.model.alipay.AliModel;
import com.calbevik.common.model.vip.VipData;
import com.calbevik.common.model.vip.VipModel;
import com.calbevik.common.model.wxpay.WxPayOrderData;
import com.calbevik.common.model.wxpay.WxPayOrderModel;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.PayRo;
import com.calbevik.common.ro.VipRo;
import com.calbevik.common.util.ArithmeticUtils;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The overridden hooks supply BaseActivity with the layout, view lookups, data loading, listeners
 * and the ad placement used for this screen.
 */
public class VipActivity extends BaseActivity {
    /**
     * Message code set by startAlipay's worker thread and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Defaults to 1, so the Alipay path is used until a WX icon is tapped; createOrder and the
     * discount path in showLeaveDialog read it to choose the order method.
     */
    private int payType = 1; // 0 微信  1支付宝
    /**
     * Most views come in pairs, an unsuffixed one and a "1" one shown in two places of the layout;
     * each click handler updates both so the two places always show the same state.
     */
    private RecyclerView rvList;
    private RecyclerView rvList1;
    private TextView tvContent;
    private TextView tvcontent1;
    private ImageView imgWx;
    private ImageView imgWx1;
    private ImageView imgAli;
    private ImageView imgAli1;
    private ImageView btnBuy;
    private ImageView btnBuy1;
    /**
     * The plan that will be bought. It is null until the product list arrives (and stays null if
     * the list is empty), and createOrder refuses to order while it is null. Item clicks in either
     * list replace it, and createOrder(1) overwrites it with allVipData.
     */
    private VipData vipData;
    /**
     * The plan named 终身会员 found by getProduct, used for every discount offer; it stays null when
     * no plan has that name, and showLeaveDialog then lets the user leave without an offer.
     */
    private VipData allVipData;
    /**
     * Written by onReward while a rewarded video plays and read in onClose; cleared before each
     * load so an earlier reward does not carry over.
     */
    private boolean isReward;


    private ScrollView scrollView;
    private LinearLayout view_bottom;


    /**
     * Remembers whether the bottom bar is shown so scroll events start an animation only when
     * visibility actually changes, not on every scroll tick.
     */
    private boolean isBottomViewVisible = false;

    /**
     * Read from the "isShow" extra (false when absent); in cancelVip it decides whether declining
     * the discount may run a rewarded video before closing.
     */
    private boolean isShow;

    @Override
    protected int setLayout() {
        return R.layout.activity_vip;
    }



    /**
     * Bound to the main looper so the payment result produced on the pay thread is handled on the
     * UI thread, where toasts and finish must run.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay.
                    String resultInfo = msg.obj.toString();

                    String resultStatus = "9000";
                    //判断resultStatus 为9000则代表支付成功

                    if (resultInfo.contains(resultStatus)) {
                        // finish only schedules the close, so the preference update, price upload
                        // and toast below still run.
                        finish();
                        SPUtils.setParam("isVip", true);
                        // Uploads the amount recorded in CApplication.vipMoney when the order was
                        // created.
                        UploadAdPriceUtil.uploadPrice(mContext, CApplication.getInstance().vipMoney);//上传价格

                        ToastUtil.showShortToast("支付成功");
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    protected void setView() {
        setTitleBg(0);
        // Same rule as the hardware back key in onKeyDown: members leave directly, everyone else
        // sees the retention dialog.
        setBack(new BackListener() {
            @Override
            public void backListener() {
                if (CApplication.getInstance().getIsVip()) {
                    onBackPressed();
                } else {
                    showLeaveDialog();

                }
            }
        });
        rvList = fvbi(R.id.rv_list);
        rvList1 = fvbi(R.id.rv_list1);
        tvContent = fvbi(R.id.tv_content);
        tvcontent1 = fvbi(R.id.tv_content1);
        imgWx = fvbi(R.id.img_pay_type_wx);
        imgWx1 = fvbi(R.id.img_pay_type_wx1);
        imgAli = fvbi(R.id.img_pay_type_ali);
        imgAli1 = fvbi(R.id.img_pay_type_ali1);
        btnBuy = fvbi(R.id.tv_vip_price);
        btnBuy1 = fvbi(R.id.tv_vip_price1);
        scrollView = fvbi(R.id.scrollView);
        view_bottom = fvbi(R.id.view_bottom);
    }


    @Override
    protected void setData() {
        // getProduct is asynchronous; the rest of setData runs without waiting for the plan list.
        getProduct();
        Intent intent = getIntent();

        // 判断是否要展示插屏
        int chaP = intent.getIntExtra("chaP", 0);
        if (chaP == 1) {
            InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
                @Override
                public void adLoaded() {
                    InterstitialAdUtil.getInstance().showAd();
                }

                @Override
                public void adClose() {

                }

                @Override
                public void adLoadFail(AdError adError) {

                }
            });
        }

        // isShow is read only when the intent carries extras; otherwise it keeps its default
        // false.
        if (intent != null && intent.getExtras() != null) {
            isShow = intent.getBooleanExtra("isShow", false);
        }

        // Both agreement lines get the same clickable link text.
        initPrivacyTv(tvContent);
        initPrivacyTv(tvcontent1);

        initScroll();
    }

    @Override
    protected void setClick() {
        // Each of the four pay icons sets payType and swaps the selected and unselected images on
        // both icon pairs, so the two selectors can never disagree. Example: tapping imgAli1 sets
        // payType to 1 and marks the Alipay icon in both places.
        imgWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                imgWx.setImageResource(R.mipmap.pay_type_wx_select);
                imgAli.setImageResource(R.mipmap.pay_type_ali_no_select);
                imgWx1.setImageResource(R.mipmap.pay_type_wx_select);
                imgAli1.setImageResource(R.mipmap.pay_type_ali_no_select);
            }
        });
        imgAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                imgAli.setImageResource(R.mipmap.pay_type_ali_select);
                imgWx.setImageResource(R.mipmap.pay_type_wx_no_select);
                imgAli1.setImageResource(R.mipmap.pay_type_ali_select);
                imgWx1.setImageResource(R.mipmap.pay_type_wx_no_select);
            }
        });
        imgWx1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                imgWx1.setImageResource(R.mipmap.pay_type_wx_select);
                imgAli1.setImageResource(R.mipmap.pay_type_ali_no_select);
                imgWx.setImageResource(R.mipmap.pay_type_wx_select);
                imgAli.setImageResource(R.mipmap.pay_type_ali_no_select);
            }
        });
        imgAli1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                imgAli1.setImageResource(R.mipmap.pay_type_ali_select);
                imgWx1.setImageResource(R.mipmap.pay_type_wx_no_select);
                imgAli.setImageResource(R.mipmap.pay_type_ali_select);
                imgWx.setImageResource(R.mipmap.pay_type_wx_no_select);
            }
        });
        // Without a stored token a login dialog opens and the order is created only after
        // LoginSuccess; a failed login does nothing. With a token the selected plan is ordered at
        // once at full price.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SPUtils.getParam("token", "").toString().isEmpty()) {
                    ToastUtil.showShortToast("请登录后购买");
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            createOrder(0);
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                    return;
                }

                createOrder(0);
            }
        });
        // Same flow as btnBuy, so both buy buttons order the plan held in vipData.
        btnBuy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SPUtils.getParam("token", "").toString().isEmpty()) {
                    ToastUtil.showShortToast("请登录后购买");
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            createOrder(0);
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                    return;
                }
                createOrder(0);
            }
        });

    }

    /**
     * flag 0 records the selected plan's full price; any other flag records allVipData's price
     * combined with its discount through ArithmeticUtils.sub and makes that plan the selection.
     * Both order methods are then called with isDisa false, so the full-price endpoint is used and
     * vipMoney is set again from vipData's price.
     */
    private void createOrder(int flag) {
        // Reached when the product list has not arrived yet, failed, or was empty.
        if (vipData == null) {
            ToastUtil.showShortToast("未获取到会员信息");
            return;
        }
        if (flag == 0) {
            CApplication.getInstance().vipMoney = vipData.getProductPrice();
        } else {
            CApplication.getInstance().vipMoney = ArithmeticUtils.sub(allVipData.getProductPrice(), allVipData.getDiscount());
            vipData = allVipData;
        }
        // Example: payType 0 goes to createWXOrder; 1, or any other value, goes to createAliOrder.
        if (payType == 0) {
            createWXOrder(false);
        } else {
            createAliOrder(false);
        }
    }

    /**
     * Members close at once. For others a discount dialog for allVipData is shown, so allVipData
     * must be non-null here. Buying goes through the login check into createOrder(1); declining
     * closes the page, possibly after a rewarded video.
     */
    private void cancelVip() {
        if (!CApplication.getInstance().getIsVip()) {
            DisaccountDialog disaccountDialog = new DisaccountDialog(mContext, allVipData.getProductPrice(), allVipData.getDiscount(), new DisaccountDialog.DisAccountListener() {
                @Override
                public void buy() {
                    if (SPUtils.getParam("token", "").toString().isEmpty()) {
                        ToastUtil.showShortToast("请登录后购买");
                        new LoginDialog(mContext, new LoginListener() {
                            @Override
                            public void LoginSuccess() {
                                createOrder(1);
                            }

                            @Override
                            public void LoginFail() {

                            }
                        }).show();
                        return;
                    }

                    createOrder(1);
                }

                @Override
                public void notBuy() {
                    isReward = false;
                    // With isShow and the "激励视频" ad enabled, a loading dialog appears and a
                    // rewarded video is loaded. On close, isOne becomes true only if onReward
                    // fired; when the ad is disabled isOne is set true directly. A load failure
                    // closes the page without touching isOne.
                    if (isShow) {
                        // 加载激励视频
                        if (CApplication.getInstance().isShowAd("激励视频")) {
                            showDialog("提示", "获取资源中，请稍后...");
                            RewardVideoAdUtil.getInstance().loadAd("激励视频", VipActivity.this, new RewardVideoExListener() {
                                @Override
                                public void onRewardFailed(ATAdInfo atAdInfo) {
                                    dissmiss();
                                    finish();
                                }

                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    dissmiss();
                                    RewardVideoAdUtil.getInstance().showAd(activity);
                                }

                                @Override
                                public void onReward(ATAdInfo atAdInfo) {
                                    isReward = true;
                                }

                                @Override
                                public void onClose(ATAdInfo atAdInfo) {
                                    if (isReward) {
                                        CApplication.getInstance().isOne = true;
                                        finish();
                                    } else {
                                        CApplication.getInstance().isOne = false;
                                        finish();
                                    }
                                }
                            });
                        } else {
                            CApplication.getInstance().isOne = true;
                            finish();
                        }

                    } else {
                        finish();
                    }
                }
            });
            disaccountDialog.show();
        } else {
            finish();
        }

    }

    /**
     * Only cancel is acted on; confirm does nothing, so the user stays on the page. With no
     * lifetime plan the page closes with RESULT_OK. Otherwise a discount dialog is shown whose buy
     * path calls the order methods directly with isDisa true, bypassing createOrder, so vipData is
     * left unchanged.
     */
    private void showLeaveDialog() {
        RententDialog leaveDialog = new RententDialog(this, true, new RententDialog.DisAccountListener() {

            @Override
            public void cancel() {
                // 点击遗弃权益
                if (allVipData == null) {
                    // 没有终身会员可优惠，直接离开
                    setResult(RESULT_OK, new Intent());
                    finish();
                    return;
                }
                DisaccountDialog disaccountDialog = new DisaccountDialog(VipActivity.this, allVipData.getProductPrice(), allVipData.getDiscount());
                disaccountDialog.setListener(new DisaccountDialog.DisAccountListener() {
                    @Override
                    public void buy() {
                        if (SPUtils.getParam("token", "").toString().isEmpty()) {
                            ToastUtil.showShortToast("请登录后购买");
                            new LoginDialog(mContext, new LoginListener() {
                                @Override
                                public void LoginSuccess() {
                                    if (payType == 0) {
                                        createWXOrder(true);
                                    } else {
                                        createAliOrder(true);

                                    }
                                }

                                @Override
                                public void LoginFail() {

                                }
                            }).show();
                            return;
                        }
                        // 下单
                        if (payType == 0) {
                            createWXOrder(true);
                        } else {
                            createAliOrder(true);

                        }
                    }

                    @Override
                    public void notBuy() {
                        // 不购买

                        Intent intent = new Intent();
                        // RESULT_OK is returned both here and when there is no lifetime plan, so
                        // the caller sees the same result for either way of leaving.
                        setResult(RESULT_OK,intent);
                        finish();

                    }
                });
                disaccountDialog.show();
            }

            @Override
            public void confirm() {

            }
        });
        leaveDialog.show();

    }

    /**
     * 支付宝下单
     */
    private void createAliOrder(boolean isDisa) {
        CApplication.getInstance().vipMoney = vipData.getProductPrice();
        long id = vipData.getId();
        String url = "https://pay-server.example/yg-api/pay/placeOrderAppStoreByAli";

        if (isDisa) {
            // 优惠价的支付宝下单
            CApplication.getInstance().vipMoney = ArithmeticUtils.sub(allVipData.getProductPrice(), allVipData.getDiscount());
            id = allVipData.getId();
            url = "https://pay-server.example/yg-api/pay/placeOrderAppStoreDiscountByAli";

        }

        PayRo payRo = new PayRo();
        // The product id is sent as a string, made by concatenating it with an empty string.
        payRo.setProductId(id + "");
        payRo.setPackageName(PackageUtils.getPackageName(mContext));
        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder(url).content(new Gson().toJson(payRo))
                .build()
                .execute(new GenericsCallback<AliModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast(e.getMessage());

                    }

                    @Override
                    public void onResponse(AliModel response, int id) {
                        dissmiss();
                        // ConvertUtil turns the response model into its data object; a null result
                        // or a missing body both end in the same failure toast. The body is passed
                        // unchanged to startAlipay as the order string.
                        AliData aliData = new ConvertUtil<>(mContext).convert(response);

                        if (aliData != null) {
                            String body = aliData.getBody();
                            if (body != null) {
                                startAlipay(body);
                            } else {
                                ToastUtil.showShortToast("支付宝下单失败");
                            }
                        } else {
                            ToastUtil.showShortToast("支付宝下单失败");
                        }
                    }
                });

    }

    /**
     * PayTask.pay blocks until the payment UI finishes, so it runs on a new thread; its result
     * string is posted to mHandler under SDK_PAY_FLAG for handling on the main thread.
     */
    private void startAlipay(String sign) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(VipActivity.this);
            String result = alipay.pay(sign, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信下单
     */
    private void createWXOrder(boolean isDisa) {
        // The loading dialog is shown before the amount and URL are worked out; both callbacks
        // dismiss it.
        showDialog("提示", "获取订单中...");
        CApplication.getInstance().vipMoney = vipData.getProductPrice();
        long id = vipData.getId();
        String url = "https://pay-server.example/yg-api/pay/placeWxOrderByH5/";

        if (isDisa) {
            CApplication.getInstance().vipMoney = ArithmeticUtils.sub(allVipData.getProductPrice(), allVipData.getDiscount());
            id = allVipData.getId();
            url = "https://pay-server.example/yg-api/pay/placeWxOrderDiscountByH5/";

        }


        Map<String, Object> mapBody = new HashMap<>();
        mapBody.put("productId", id);
        mapBody.put("channel", CApplication.getInstance().channel);
        mapBody.put("packageName", PackageUtils.getPackageName(mContext));

        HttpBuiler.postStringBuilder(url + SPUtils.getParam("userId", 0L))
                .content(new Gson().toJson(mapBody))
                .build()
                .execute(new GenericsCallback<WxPayOrderModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast(e.getMessage());

                    }

                    @Override
                    public void onResponse(WxPayOrderModel response, int id) {
                        dissmiss();
                        WxPayOrderData wxPayOrderData = new ConvertUtil<>(VipActivity.this).convert(response);


                        if (wxPayOrderData != null) {
                            Intent intent = new Intent(VipActivity.this, WebActivity.class);
                            intent.putExtra("url", wxPayOrderData.getUrl() + "&orderNo=" + wxPayOrderData.getOrderNo());
                            Log.d("TAGWxPay", "驾考wxPayOrderData: " + wxPayOrderData);
                            startActivityForResult(intent, 100);
                        } else {
                            ToastUtil.showShortToast("下单失败");
                        }
                    }
                });
    }

    /**
     * Posts the package name and, on success, marks the first plan named 终身会员 as checked and
     * stores it as both vipData and allVipData. Without such a plan the first item is checked and
     * allVipData stays null; an empty list leaves both null. A null conversion result skips the
     * adapters entirely.
     */
    private void getProduct() {
        showDialog("提示", "获取会员信息中，请稍后....");
        VipRo vipRo = new VipRo();
        vipRo.setPackageName(PackageUtils.getPackageName(mContext));
        HttpBuiler.postStringBuilder("http://pay-server.example/yg-api/pay/getProductList")
                .content(new Gson().toJson(vipRo))
                .build()
                .execute(new GenericsCallback<VipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(VipModel response, int id) {
                        dissmiss();
                        List<VipData> vipDataList = new ConvertUtil<>(mContext).convert(response);
                        if (vipDataList != null) {
                            boolean hasSelect = false;
                            for (VipData product : vipDataList) {
                                Log.d("VipProduct", "vipData: " + product);
                                if (product.getProductName().equals("终身会员")) {
                                    product.setCheck(true);
                                    vipData = product;
                                    allVipData = product;
                                    hasSelect = true;
                                    break;

                                }
                            }

                            if (!hasSelect) {
                                if (vipDataList.size() > 0) {
                                    vipDataList.get(0).setCheck(true);
                                    vipData = vipDataList.get(0);
                                }

                            }

                            initAdapter(vipDataList);
                        }
                    }
                });
    }

    /**
     * Builds the display list in the order 年度会员, 终身会员, 月度会员; plans with any other name are left
     * out, and duplicates keep their server order within each group. Example: a server order of
     * 月度, 终身, 年度 plus one other plan yields 年度, 终身, 月度 with the other plan not shown.
     */
    private void initAdapter(List<VipData> vipDataList) {

        // 按年度、终身、月度的顺序排列
        List<VipData> sortedList = new ArrayList<>();
        for (int i = 0; i < vipDataList.size(); i++) {
            Log.d("VipSort", "VipData: " + vipDataList.get(i).toString());
            if (vipDataList.get(i).getProductName().equals("年度会员")) {
                sortedList.add(vipDataList.get(i));
            }
        }

        for (int i = 0; i < vipDataList.size(); i++) {
            if (vipDataList.get(i).getProductName().equals("终身会员")) {
                sortedList.add(vipDataList.get(i));
            }
        }

        for (int i = 0; i < vipDataList.size(); i++) {
            if (vipDataList.get(i).getProductName().equals("月度会员")) {
                sortedList.add(vipDataList.get(i));
            }
        }


        // Both adapters share the same list object, so a setCheck change shows in both lists once
        // each is notified.
        VipAdapter adapter = new VipAdapter(sortedList);
        VipAdapter2 vipAdapter2 = new VipAdapter2(sortedList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvList1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvList.setAdapter(adapter);
        rvList1.setAdapter(vipAdapter2);
        // The tapped position indexes sortedList: every check is cleared, the tapped plan is
        // checked and becomes vipData, then both lists are refreshed so the selection stays
        // mirrored.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (VipData vipData : sortedList) {
                    vipData.setCheck(false);
                }
                sortedList.get(position).setCheck(true);
                vipData = sortedList.get(position);
                adapter.notifyDataSetChanged();
                vipAdapter2.notifyDataSetChanged();

            }
        });
        // Here the adapter parameter is vipAdapter2 itself, so rvList's adapter is refreshed
        // separately to keep both lists in step.
        vipAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (VipData vipData : sortedList) {
                    vipData.setCheck(false);
                }
                sortedList.get(position).setCheck(true);
                vipData = sortedList.get(position);
                adapter.notifyDataSetChanged();
                rvList.getAdapter().notifyDataSetChanged();

            }
        });
    }

    /**
     * The three ad hooks all use the "热启动开屏1" key for placement, scenario and whether ads are
     * shown.
     */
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

    /**
     * setLineSpacing(8, 1) adds 8 pixels of extra spacing with multiplier 1; LinkMovementMethod is
     * required for the ClickableSpan to receive taps. The text is a fixed prefix followed by the
     * agreement link.
     */
    private void initPrivacyTv(TextView privacyTv) {
        privacyTv.setLineSpacing(8, 1);
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTv.setText("支付即同意");
        privacyTv.append(generateSpan("《会员服务协议》", "http://privacy-server.example/prod-api/privacy/index/0304"));
    }

    /**
     * The span covers the whole name. A tap opens WebActivity with the URL and the name as title;
     * updateDrawState paints the link in opaque 0xFF7C96EF with no underline.
     */
    private SpannableString generateSpan(String name, String url) {
        SpannableString spanableInfo = new SpannableString(name);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", name);
                toClass(WebActivity.class, bundle);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setColor(0xFF7C96EF);
                    ds.setUnderlineText(false);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
        }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * The flag is cleared before finishing so it closes this page only once and does not affect a
     * later visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CApplication.getInstance().isWXPaySuccess) {
            CApplication.getInstance().isWXPaySuccess = false;
            finish();
        }


    }

    /**
     * Only the first back event (repeat count 0) is handled and consumed by returning true, so the
     * default back action never runs for it; repeated events from a held key go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (CApplication.getInstance().getIsVip()) {
                onBackPressed();
            } else {
                showLeaveDialog();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On every scroll change, checks whether btnBuy1 is at least partly visible: hidden shows the
     * bar, visible hides it. The flag turns this into edge-triggered calls, so a stream of scroll
     * events with the button hidden starts only one show animation.
     */
    private void initScroll() {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            boolean isBuyButtonVisible = isViewVisible(btnBuy1);

            if (!isBuyButtonVisible) {
                if (!isBottomViewVisible) {
                    showBottomView();
                    isBottomViewVisible = true;
                }
            } else {
                if (isBottomViewVisible) {
                    hideBottomView();
                    isBottomViewVisible = false;
                }
            }
        });
    }

    /**
     * getHitRect fills the rect with the scroll view's bounds, but getLocalVisibleRect overwrites
     * it with the view's own visible part and returns true when any part of the view is visible;
     * that boolean is the result.
     */
    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        return view.getLocalVisibleRect(scrollBounds);
    }

    /**
     * The bar is made visible first so it can be measured and drawn, then slides from one bar
     * height below to 0 over 500 ms with an overshoot. If its height is still 0, both ends are 0
     * and it simply appears.
     */
    private void showBottomView() {
        view_bottom.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view_bottom, "translationY", view_bottom.getHeight(), 0f);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(500);
        animator.start();


    }

    /**
     * Slides the bar down by its own height over 300 ms and sets it to GONE only when the
     * animation ends, so it is not removed from layout while still moving.
     */
    private void hideBottomView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view_bottom, "translationY", 0f, view_bottom.getHeight());
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view_bottom.setVisibility(View.GONE);
            }
        });
        animator.start();

    }
}
