/*
 * Shows a discount offer that the user cannot dismiss by tapping outside or pressing back, with a
 * ten-minute countdown, a banner ad and a price that counts down from the original price to price
 * minus discount. The constructor finds the views, wires the two buttons and starts the countdown
 * and the ad. The price animation waits until the first global layout of iv_view_1. Both buttons
 * and the end of the countdown report through DisAccountListener, and each call is skipped while
 * no listener is set. The dialog never dismisses itself, so closing it is left to whoever handles
 * buy and notBuy; dismissing it stops the countdown.
 */
package com.calbevik.common.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.ad.util.BannerAdUtil;
import com.calbevik.common.util.ArithmeticUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DisaccountDialog extends Dialog {

    private TextView tv_m;
    private TextView tv_s;
    private TextView tv_ms;
    private TextView tv_leave;
    private FrameLayout banner;
    private TextView iv_view_1;
    private TextView tv_price;
    /**
     * Original price, shown first; the price animation always ends at this minus discount.
     */
    private double price;
    /**
     * Total amount taken off during the one-second price animation; each tick removes a twentieth
     * of it.
     */
    private double discount;
    private DisAccountListener listener;
    private CountDownTimer timer;

    public DisAccountListener getListener() {
        return listener;
    }

    public void setListener(DisAccountListener listener) {
        this.listener = listener;
    }

    public DisaccountDialog(Context context,double price,double discount,DisAccountListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_disaccount_2);
        this.listener=listener;
        this.discount=discount;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.price=price;
        tv_m=findViewById(R.id.tv_m);
        tv_s=findViewById(R.id.tv_s);
        tv_ms=findViewById(R.id.tv_ms);
        tv_leave=findViewById(R.id.tv_leave);
        banner=findViewById(R.id.banner);
        iv_view_1=findViewById(R.id.iv_view_1);
        tv_price=findViewById(R.id.tv_price);
        // The raw price text must be in place before priceCountDown runs, because that animation
        // parses the displayed text back on every tick.
        tv_price.setText(price+"");
        initClick();
        initCountDown();
        BannerAdUtil.getInstance().showAd(context,"Banner",banner);
        iv_view_1.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Global layout fires on every layout pass, so the listener removes itself
                        // first; this starts the price animation exactly once, after the views are
                        // laid out.
                        iv_view_1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        priceCountDown();
                    }
                });
    }


    /**
     * Same setup as the other constructor, but with no listener. The buttons and the countdown's
     * end do nothing until setListener is called.
     */
    public DisaccountDialog(Context context,double price,double discount) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_disaccount_2);
        this.discount=discount;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.price=price;
        tv_m=findViewById(R.id.tv_m);
        tv_s=findViewById(R.id.tv_s);
        tv_ms=findViewById(R.id.tv_ms);
        tv_leave=findViewById(R.id.tv_leave);
        iv_view_1=findViewById(R.id.iv_view_1);
        banner=findViewById(R.id.banner);
        tv_price=findViewById(R.id.tv_price);
        tv_price.setText(price+"");
        initClick();
        initCountDown();
        BannerAdUtil.getInstance().showAd(context,"Banner",banner);
        iv_view_1.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    iv_view_1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    priceCountDown();
                }
            });
    }
    private void initClick(){
        tv_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.notBuy();
            }
        });
        findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.buy();
            }
        });
    }
    //倒计时
    private void initCountDown() {
        // Runs for 10*60*1000 = 600000 ms and ticks every 10 ms, so the hundredths field visibly
        // changes.
        timer =new CountDownTimer(10*60*1000,10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes, seconds and hundredths, e.g. 125430 ms
                // gives 125430/1000/60 = 2 → "02", (125430 % 60000)/1000 = 5 → "05", (125430 %
                // 1000)/10 = 43 → "43".
                String m=String.format("%02d",millisUntilFinished/1000/60);
                String s=String.format("%02d",(millisUntilFinished%(1000*60))/1000);
                String ms=String.format("%02d",((millisUntilFinished%1000)/10));
                tv_m.setText(m);
                tv_s.setText(s);
                tv_ms.setText(ms);
            }

            @Override
            public void onFinish() {
                tv_m.setText("00");
                tv_s.setText("00");
                tv_ms.setText("00");
                // Running out of time is reported the same way as tapping the leave button.
                if (listener!=null)
                    listener.notBuy();
            }
        }.start();
    }
    //价格减少效果
    private void priceCountDown(){
        // One second at 50 ms intervals gives about 20 ticks, which is why each tick subtracts
        // discount/20.
        new CountDownTimer(1000,50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Works from the text on screen, not from a field, so each step builds on the
                // previous one: price 99.9 with discount 20 shows 98.9, 97.9 and so on. The text
                // must therefore stay a parsable number.
                double d= Double.parseDouble(tv_price.getText().toString());
                d=d-discount/20;
                // Keeps one decimal place, rounding half up; any drift this adds is overwritten in
                // onFinish.
                BigDecimal bigDecimal =new BigDecimal(d).setScale(1, RoundingMode.HALF_UP);
                tv_price.setText(bigDecimal.toString());
            }

            @Override
            public void onFinish() {
                // Ticks can be skipped and each one is rounded, so the final value is set directly
                // as ArithmeticUtils.sub(price, discount) instead of relying on the running text.
                tv_price.setText(ArithmeticUtils.sub(price,discount)+"");
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // The countdown stops with the dialog, so it no longer reports notBuy once closed.
        timer.cancel();
        super.dismiss();
    }
    // 移动和收缩本身的动画效果
    private void moveAndShrinkView(View viewA, View viewB) {
        int[] locationA = new int[2];
        viewA.getLocationOnScreen(locationA);

        int[] locationB = new int[2];
        viewB.getLocationOnScreen(locationB);

        float deltaX = locationB[0] - locationA[0];
        float deltaY = locationB[1] - locationA[1];

        ObjectAnimator translateXAnim = ObjectAnimator.ofFloat(viewA, "translationX", deltaX);
        ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(viewA, "translationY", deltaY);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(viewA, "scaleX", 1f, 0.3f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(viewA, "scaleY", 1f, 0.3f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateXAnim, translateYAnim, scaleXAnim, scaleYAnim);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后隐藏视图
                viewA.setVisibility(View.GONE);

            }
        });
        animatorSet.start();
    }

    /**
     * notBuy fires on the leave button and when the countdown ends; buy fires on the buy button.
     */
    public interface DisAccountListener{
        void notBuy();
        void buy();
    }

}
