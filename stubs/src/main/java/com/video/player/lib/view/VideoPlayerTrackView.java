// Stand-in for the video player view: an empty FrameLayout that tells the manager it plays.
package com.video.player.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.video.player.lib.manager.VideoPlayerManager;

public class VideoPlayerTrackView extends FrameLayout {
    public VideoPlayerTrackView(Context context) { super(context); }
    public VideoPlayerTrackView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void startPlayVideo(String url, String title) {
        VideoPlayerManager.getInstance().startVideo(url);
    }
}
