/*
 * Checks behaviour shared by every screen. A WelcomeDialog shows when the app comes to the
 * foreground and closes when no splash ad arrives. A floating CFloatingView shortcut opens
 * VipActivity only while isVip is false. A subject 2/3 tile opens its picture when no rewarded ad
 * comes. Lifecycle steps are driven by hand through ActivityController, so the foreground and
 * background changes happen in a known order.
 */
package com.calbevik.common.base;

import static com.almelio.jkaojinl.AppTestSupport.follow;
import static com.almelio.jkaojinl.AppTestSupport.idleUntil;
import static com.almelio.jkaojinl.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.jkaojinl.activity.Image2Activity;
import com.almelio.jkaojinl.activity.MainActivity;
import com.almelio.jkaojinl.activity.StudyActivity;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.view.FloatingWindow.CFloatingView;
import com.calbevik.common.view.WelcomeDialog;
import com.exambiblemtui.maitui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What BaseActivity does on every screen: splash with its welcome dialog, the floating VIP shortcut; and a rewarded tile. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Searches the view tree depth-first for the first CFloatingView. It returns null when none is
     * attached, which the member check below relies on.
     */
    private static CFloatingView floating(View view) {
        if (view instanceof CFloatingView) return (CFloatingView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CFloatingView found = floating(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void welcomeDialogGoesWhenNoSplashAdComes() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The welcome dialog is already showing when setup returns, before the looper has run.
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome instanceof WelcomeDialog);
        // Running the posted work delivers the no-ad result, which dismisses the welcome dialog.
        ShadowLooper.idleMainLooper();
        assertFalse(welcome.isShowing());

        // Once per return to the foreground: the next screen opens without it.
        home.get().findViewById(R.id.iv_card_icon_5).performClick();
        ActivityController<StudyActivity> study = Robolectric.buildActivity(StudyActivity.class, nextStarted(StudyActivity.class)).setup();
        // A second screen opened while the app is in the foreground shows no new dialog, so the
        // latest dialog is still the first one.
        assertEquals(welcome, ShadowDialog.getLatestDialog());

        // Home stops and returns while StudyActivity is still started, so the app never leaves the
        // foreground and no dialog shows. Study is then stopped, leaving home as the only started
        // screen.
        home.pause().stop();
        home.restart().resume();
        study.pause().stop();
        assertEquals(welcome, ShadowDialog.getLatestDialog());

        // Home pressed (every screen stopped), then back to the app: it shows once more.
        home.pause().stop();
        home.restart().resume();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WelcomeDialog);
        assertTrue(ShadowDialog.getLatestDialog() != welcome);
    }

    @Test
    public void floatingShortcutOpensVipForNonMembersOnly() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CFloatingView shortcut = floating(controller.get().getWindow().getDecorView());
        shortcut.performClick();
        // The shortcut passes isShow as false. The default true would make this check fail if the
        // extra were missing.
        assertFalse(nextStarted(VipActivity.class).getBooleanExtra("isShow", true));

        SPUtils.setParam("isVip", true);
        // A full stop and restart makes the screen read isVip again and leave out the shortcut.
        controller.pause().stop().restart().start().resume();
        assertNull(floating(controller.get().getWindow().getDecorView()));
    }

    @Test
    public void rewardedTileOpensItsPictureWhenNoAdComes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_km23).performClick();
        RecyclerView tiles = main.findViewById(R.id.rv_list1);
        // The tile list is filled after a reply, so the test waits until the first row is bound.
        idleUntil(() -> tiles.findViewHolderForAdapterPosition(0) != null);
        View tile = tiles.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("图解一", ((TextView) tile.findViewById(R.id.tv_home2_item)).getText().toString());
        // No rewarded ad comes, so the click goes on to Image2Activity with the tile's picture
        // path in the data extra.
        tile.performClick();
        Image2Activity picture = follow(Image2Activity.class);
        assertTrue(picture.getIntent().getStringExtra("data").endsWith(".png"));
    }
}
