/*
 * Covers the subject 2/3 tab, whose video tiles open VipActivity for non-members and VideoActivity
 * for members. It also covers the video tab's list, whose first item opens a lesson that plays its
 * source and lists the lessons left. Steps that depend on server replies are waited for with
 * idleUntil conditions. A lesson is passed between activities as a serializable VideoData extra
 * named data.
 */
package com.almelio.jkaojinl.activity;

import static com.almelio.jkaojinl.AppTestSupport.follow;
import static com.almelio.jkaojinl.AppTestSupport.idleUntil;
import static com.almelio.jkaojinl.AppTestSupport.nextStarted;
import static com.almelio.jkaojinl.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.model.c1c2.VideoData;
import com.calbevik.common.util.SPUtils;
import com.exambiblemtui.maitui.R;
import com.video.player.lib.manager.VideoPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Subject 2/3 home and the video lessons, on the video list that the stub server serves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {

    /**
     * True once the application holds any started activity not yet taken. Peeking leaves that
     * activity queued, so nextStarted can still consume it.
     */
    private static boolean started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /**
     * Looks for tv_title only inside fl_content, so a view with the same id elsewhere in the
     * layout is not read.
     */
    private static String lessonTitle(VideoActivity video) {
        return ((TextView) video.findViewById(R.id.fl_content).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void subjectTwoHomeTilesPlayForMembersOnly() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_km23).performClick();
        // The banner must be drawn from practice_fragment_bg1, which is checked through the
        // resource id Robolectric records when the drawable is created.
        assertEquals(R.mipmap.practice_fragment_bg1, Shadows.shadowOf(((ImageView) main.findViewById(R.id.iv_banner_toVip)).getDrawable()).getCreatedFromResId());
        assertTrue(texts((View) main.findViewById(R.id.iv_km2_video_1).getParent()).contains("倒车入库"));
        // The click is repeated inside the wait, and the wait stops at the first click that has
        // started an activity, which then has to be VipActivity.
        idleUntil(() -> {
            main.findViewById(R.id.iv_km2_video_1).performClick();
            return started();
        });
        assertEquals(1, nextStarted(VipActivity.class).getIntExtra("chaP", 0));

        SPUtils.setParam("isVip", true);
        main.findViewById(R.id.iv_km2_video_1).performClick();
        VideoActivity video = follow(VideoActivity.class);
        assertTrue(lessonTitle(video).contains("倒车入库"));
        // Opening a lesson starts playback at once on the shared player singleton.
        assertTrue(VideoPlayerManager.getInstance().isPlaying());

        RecyclerView others = video.findViewById(R.id.rv_list);
        idleUntil(() -> others.getChildCount() > 0);
        // The other-lessons list holds 5 entries, all 5 are laid out, and none of them is the
        // lesson now playing.
        assertEquals(5, others.getAdapter().getItemCount());
        assertEquals(5, others.getChildCount());
        assertFalse(texts(others).contains("倒车入库"));

        main.findViewById(R.id.ll_examruler_icon).performClick();
        ImageActivity rules = follow(ImageActivity.class);
        assertEquals("考试规则", ((TextView) rules.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void videoListOpensLessonWithItsPicturesAndNextLesson() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_video).performClick();
        RecyclerView list = main.findViewById(R.id.rv_list);
        // Waits for both an adapter and a bound first row, because the list is filled from the
        // server reply.
        idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        int total = list.getAdapter().getItemCount();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = nextStarted(VideoActivity.class);
        VideoData data = (VideoData) intent.getSerializableExtra("data");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals(data.getTitle(), lessonTitle(video));
        // Only the end of the player's source has to match the lesson's addr, so a prefix before
        // the address is allowed.
        assertTrue(VideoPlayerManager.getInstance().getDataSource().endsWith(data.getAddr()));

        // The ll_2 tab adds the web_pictures view and ll_1 removes it again. Each switch is waited
        // for rather than checked at once.
        video.findViewById(R.id.ll_2).performClick();
        idleUntil(() -> video.findViewById(R.id.web_pictures) != null);
        video.findViewById(R.id.ll_1).performClick();
        idleUntil(() -> video.findViewById(R.id.web_pictures) == null);

        RecyclerView next = video.findViewById(R.id.rv_list);
        idleUntil(() -> next.getAdapter() != null && next.findViewHolderForAdapterPosition(0) != null);
        // The next-lesson list leaves out the current lesson, so it is one shorter than the video
        // tab's list.
        assertEquals(total - 1, next.getAdapter().getItemCount());

        next.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoData nextData = (VideoData) nextStarted(VideoActivity.class).getSerializableExtra("data");
        assertNotNull(nextData);
        assertTrue(nextData.getId() != data.getId());
        // Choosing another lesson starts a new VideoActivity and finishes the current one.
        assertTrue(video.isFinishing());
    }
}
