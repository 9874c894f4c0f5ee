package com.almelio.jkaojinl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.adapter.FragmentAdapter;
import com.exambiblemtui.maitui.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers the job tests share: following started screens, reading texts, waiting for the network. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The next screen the app asked to start, checked to be of the given class. */
    public static Intent nextStarted(Class<? extends Activity> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the next started screen of the given class and launches it with its intent. */
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted(expected);
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Runs the main looper until the condition holds, for answers that come from the stub server. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("condition not met; is the stub server up on localhost:8765?");
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view with the given id on the pager's current page. */
    public static View onPage(ViewPager pager, int id) {
        Fragment page = ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.requireView().findViewById(id);
    }

    /**
     * Taps an option on the pager's current question: the right one, read from its explanation
     * ("答案：B ..."), or a wrong one.
     */
    public static void answerCurrent(ViewPager pager, boolean right) {
        String explains = ((TextView) onPage(pager, R.id.tv_explains)).getText().toString();
        int answer = "ABCD".indexOf(explains.charAt(3));
        int[] ids = {R.id.tv_option_a, R.id.tv_option_b, R.id.tv_option_c, R.id.tv_option_d};
        onPage(pager, ids[right ? answer : (answer == 0 ? 1 : 0)]).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
