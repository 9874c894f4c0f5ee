/*
 * Drives three flows from the launcher activity. Messages are sent in the AI chat opened by its
 * tab, the About page opened by its tab shows a version line, and both buttons of the shared text
 * dialog are clicked. Each test builds its own MainActivity, but chat state outlives the activity:
 * reopening the chat in the same test shows no items.
 */
package com.almelio.jkaojinl.activity;

import static com.almelio.jkaojinl.AppTestSupport.follow;
import static com.almelio.jkaojinl.AppTestSupport.text;
import static com.almelio.jkaojinl.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.dialog.PublicTextDialogKm1New;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.exambiblemtui.maitui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The pages the launcher reaches beside the home pages (AI chat, About) and the shared text dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainEntriesTest {

    @Test
    public void aiChatShowsMessageAndReplyButNotEmptyText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_ai).performClick();
        AiConversationActivity chat = follow(AiConversationActivity.class);
        RecyclerView messages = chat.findViewById(R.id.my_recyclerView);
        // Counts the items before any send, so later checks compare against what the page starts
        // with rather than a fixed number.
        int before = messages.getAdapter().getItemCount();

        chat.findViewById(R.id.btn_ai_send_message).performClick();
        // A send with the input still empty must leave the list unchanged.
        assertEquals(before, messages.getAdapter().getItemCount());

        ((EditText) chat.findViewById(R.id.ai_edittext)).setText("科目一考多少题？");
        chat.findViewById(R.id.btn_ai_send_message).performClick();
        ShadowLooper.idleMainLooper();
        // A non-empty message adds two items once the posted reply work has run: the user's text
        // and the reply. If the list starts with 1 item, it must then hold 3.
        assertEquals(before + 2, messages.getAdapter().getItemCount());
        List<String> shown = texts(messages);
        assertTrue(shown.contains("科目一考多少题？"));
        assertTrue(shown.contains("回复测试"));

        // The greeting comes once per process: a second opening starts empty.
        main.findViewById(R.id.tv_tab_ai).performClick();
        // Clicking the tab again on the same MainActivity starts a new chat activity, and follow
        // returns that one rather than the first.
        RecyclerView reopened = follow(AiConversationActivity.class).findViewById(R.id.my_recyclerView);
        assertEquals(0, reopened.getAdapter().getItemCount());
    }

    @Test
    public void aboutShowsVersionName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_about).performClick();
        AboutActivity about = follow(AboutActivity.class);
        // Takes versionName from the package manager, so the check follows whatever version the
        // build declares.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        // Uses startsWith, so text after the version number does not break the check.
        assertTrue(text(about, R.id.tv_app_viersion_name).startsWith("版本号：V" + version));
    }

    @Test
    public void textDialogReportsEachButtonAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        PublicTextDialogInterface listener = new PublicTextDialogInterface() {
            @Override
            public void cancleClick() {
                clicks.add("cancel");
            }

            @Override
            public void enterClick() {
                clicks.add("enter");
            }
        };
        PublicTextDialogKm1New dialog = new PublicTextDialogKm1New(main, "提示", "确定退出吗？", listener);
        dialog.show();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定退出吗？"));
        // Enter is clicked first and must both reach the listener and dismiss the dialog.
        dialog.findViewById(R.id.tv_dialog_enter).performClick();
        assertFalse(dialog.isShowing());
        // The same dialog instance is shown again, so its cancel button can be clicked too.
        dialog.show();
        dialog.findViewById(R.id.tv_dialog_cancle).performClick();
        // The recorded order proves that each button called its own callback exactly once.
        assertEquals(List.of("enter", "cancel"), clicks);
    }
}
