/*
 * Clicks four tiles in turn on one MainActivity and checks what each opened screen shows. The sign
 * tile's list contains 禁止驶入 and the gesture tile's list contains 停止信号. The last two tiles open
 * StudyActivity and differ in whether the pic view is shown.
 */
package com.almelio.jkaojinl.activity;

import static com.almelio.jkaojinl.AppTestSupport.follow;
import static com.almelio.jkaojinl.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.exambiblemtui.maitui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The memorization tiles of the subject 1/4 home: sign lists per type, gestures and study pages. */
@RunWith(RobolectricTestRunner.class)
public class MemorizeTest {

    @Test
    public void tilesOpenTheirOwnEntries() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.iv_card_icon_2).performClick();
        List<String> signs = texts(follow(SignActivity.class).getWindow().getDecorView());
        assertTrue(signs.contains("禁止驶入"));

        home.findViewById(R.id.iv_card_icon_4).performClick();
        List<String> gestures = texts(follow(GestureActivity.class).getWindow().getDecorView());
        // The gesture page must not show the sign-list entry, so the two tiles do not lead to the
        // same list.
        assertFalse(gestures.contains("禁止驶入"));
        assertTrue(gestures.contains("停止信号"));

        home.findViewById(R.id.iv_card_icon_6).performClick();
        StudyActivity letters = follow(StudyActivity.class);
        assertTrue(texts(letters.getWindow().getDecorView()).contains("字母速记"));
        // Tile 6 gives a study page with the picture view gone, while tile 5 below opens the same
        // activity with it visible. The two tiles therefore set up one activity in different ways.
        assertEquals(View.GONE, letters.findViewById(R.id.pic).getVisibility());
        home.findViewById(R.id.iv_card_icon_5).performClick();
        assertEquals(View.VISIBLE, follow(StudyActivity.class).findViewById(R.id.pic).getVisibility());
    }
}
