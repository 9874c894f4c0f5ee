/*
 * Exercises the VIP purchase screen against the stub servers. It covers the product list, the
 * login dialog that a buy click opens when no token is saved, and visitor and QQ logins that store
 * a token and channel through SPUtils. It also covers orders that end unpaid, the retention and
 * discount dialogs on back, and a server that cannot be reached. Asynchronous steps are waited for
 * with idleUntil on toasts, preferences or views. One test points the stub.server system property
 * elsewhere and restores it afterward.
 */
package com.calbevik.common.activity;

import static com.almelio.jkaojinl.AppTestSupport.idleUntil;
import static com.almelio.jkaojinl.AppTestSupport.nextStarted;
import static com.almelio.jkaojinl.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.jkaojinl.activity.MainActivity;
import com.calbevik.common.CApplication;
import com.calbevik.common.dialog.DisaccountDialog;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.RententDialog;
import com.calbevik.common.util.SPUtils;
import com.exambiblemtui.maitui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Buying VIP against the stub pay and login servers: products, visitor login, unpaid orders, leaving. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Test
    public void buyingNeedsLoginAndOrdersStayUnpaid() throws Exception {
        // chaP 1 is the same extra the home tiles pass when they send a non-member here.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, new Intent().putExtra("chaP", 1)).setup().get();
        RecyclerView products = vip.findViewById(R.id.rv_list);
        // Waiting for a bound third row means all three products have arrived and been laid out.
        idleUntil(() -> products.getAdapter() != null && products.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, products.getAdapter().getItemCount());
        assertTrue(texts(products).contains("终身会员"));

        // With no token saved, a buy click shows the login toast and opens LoginDialog instead of
        // placing an order.
        vip.findViewById(R.id.tv_vip_price).performClick();
        assertEquals("请登录后购买", ShadowToast.getTextOfLatestToast());
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        login.findViewById(R.id.tv_tourist_login).performClick();
        // Logging in before the privacy box is ticked only shows the agreement toast. The expected
        // text is compared exactly as the app writes it.
        assertEquals("请阅读并同意用户协议与用户协议", ShadowToast.getTextOfLatestToast());
        // Ticking the privacy image lets the visitor login go through.
        login.findViewById(R.id.img_privacy).performClick();
        login.findViewById(R.id.tv_tourist_login).performClick();
        // Once the server reply is handled, the visitor login has saved a non-empty token and the
        // channel YK.
        idleUntil(() -> !SPUtils.getParam("token", "").toString().isEmpty());
        assertEquals("YK", SPUtils.getParam("loginChannel", ""));
        // The closed dialog leaves no WeChat receiver behind.
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));

        // The login goes on to an Alipay order, which the payment stand-in leaves unpaid.
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed Alipay payment leaves the in-memory VIP flag false.
        assertFalse(CApplication.getInstance().getIsVip());

        // With WeChat chosen as the pay type, the next buy opens a WebActivity for a result
        // instead of calling Alipay.
        vip.findViewById(R.id.img_pay_type_wx).performClick();
        vip.findViewById(R.id.tv_vip_price).performClick();
        // The wait uses peekNextStartedActivityForResult because the payment page is started for a
        // result.
        idleUntil(() -> Shadows.shadowOf(vip).peekNextStartedActivityForResult() != null);
        // The page url carries the order number as an orderNo query parameter.
        assertTrue(nextStarted(WebActivity.class).getStringExtra("url").contains("orderNo="));
        assertFalse(CApplication.getInstance().getIsVip());
    }

    @Test
    public void qqLoginSavesTokenAndGoesOnToAnUnpaidOrder() throws Exception {
        // This test passes no chaP extra, unlike the first one.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView products = vip.findViewById(R.id.rv_list);
        idleUntil(() -> products.getAdapter() != null);
        assertTrue(texts(vip.findViewById(R.id.scrollView)).contains("立即开通"));

        vip.findViewById(R.id.tv_vip_price).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.img_privacy).performClick();
        login.findViewById(R.id.ll_login_qq).performClick();
        // QQ login stores the channel QQ and the nickname QQ用户 next to a new token.
        idleUntil(() -> "QQ".equals(SPUtils.getParam("loginChannel", "")));
        assertEquals("QQ用户", SPUtils.getParam("nickname", ""));
        assertFalse(SPUtils.getParam("token", "").toString().isEmpty());
        // As with the visitor login, an order follows the login and ends in the payment-failed
        // toast.
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CApplication.getInstance().getIsVip());
    }

    @Test
    public void leavingOffersTheDiscount() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView products = vip.findViewById(R.id.rv_list);
        idleUntil(() -> products.getAdapter() != null);

        // Calls onKeyDown directly so the activity's own back handling runs, which shows
        // RententDialog instead of finishing.
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave instanceof RententDialog);
        // Choosing to leave in the retention dialog brings up the discount offer while products
        // are loaded.
        leave.findViewById(R.id.tv_rentent_cancel).performClick();
        Dialog discount = ShadowDialog.getLatestDialog();
        assertTrue(discount instanceof DisaccountDialog);
        // Closed, the offer's ten-minute countdown no longer ends in leaving.
        discount.dismiss();
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertFalse(vip.isFinishing());
        // The leave button on the dismissed discount dialog still finishes the activity when
        // clicked.
        discount.findViewById(R.id.tv_leave).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void withoutProductsBuyingAndLeavingDoNotCrash() throws Exception {
        // Saves the current value so the finally block can put it back. Port 1 on localhost is not
        // expected to have a listener, so every request fails.
        String server = System.getProperty("stub.server");
        System.setProperty("stub.server", "http://localhost:1");
        try {
            // A token is saved so the buy click gets past the login check and reaches the check
            // for loaded products.
            SPUtils.setParam("token", "not-issued");
            VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog shown during setup closes once the failed product request has
            // been handled.
            idleUntil(() -> !loading.isShowing());
            vip.findViewById(R.id.tv_vip_price).performClick();
            // With no products, the buy click shows this toast and nothing else.
            assertEquals("未获取到会员信息", ShadowToast.getTextOfLatestToast());

            vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // With no products there is no discount dialog, so the leave choice in the retention
            // dialog finishes the activity at once.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_rentent_cancel).performClick();
            assertTrue(vip.isFinishing());
        } finally {
            // Runs even when an assertion fails, so later tests read the usual server again.
            System.setProperty("stub.server", server);
        }
    }

    @Test
    public void statusCheckOnResumeClearsVipTheServerDoesNotKnow() throws Exception {
        // A token the server never issued, together with a local VIP flag.
        SPUtils.setParam("token", "not-issued");
        SPUtils.setParam("isVip", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting MainActivity leads to a membership check with the server, which does not know
        // this token, so the flag must end up cleared.
        idleUntil(() -> !CApplication.getInstance().getIsVip());
    }
}
