/*
 * Builds MainActivity through Robolectric's full lifecycle and checks that the practice and
 * mock-exam tile texts and the start-practice view are showing. It then draws the content view
 * into a PNG under target, so the page can be looked at after the run.
 */
package com.almelio.jkaojinl.activity;

import static com.almelio.jkaojinl.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.exambiblemtui.maitui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Starts the app as its launcher does: the subject 1/4 home page shows with its tiles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void launcherShowsSubjectOneHome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main looper during setup, so views filled in by posted tasks
        // are in place before their texts are collected.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        List<String> texts = texts(root);
        System.out.println("On screen: " + texts);
        assertTrue(texts.contains("顺序练习"));
        assertTrue(texts.contains("模拟考试"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_start_practice).getVisibility());

        View content = activity.findViewById(android.R.id.content);
        // createBitmap throws on a zero width or height, so this step relies on setup having
        // measured and laid out the content view.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory, and FileOutputStream throws if
        // the target folder does not exist yet.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
