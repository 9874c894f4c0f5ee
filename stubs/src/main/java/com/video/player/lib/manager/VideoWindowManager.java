// Stand-in for the video player's floating window manager: there is no window; onDestroy does nothing.
package com.video.player.lib.manager;

public class VideoWindowManager {
    private static VideoWindowManager instance;

    public static synchronized VideoWindowManager getInstance() {
        if (instance == null) instance = new VideoWindowManager();
        return instance;
    }
    public void onDestroy() { }
}
