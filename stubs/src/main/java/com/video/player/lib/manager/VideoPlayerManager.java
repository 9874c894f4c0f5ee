// Stand-in for the video player manager: tracks the current source and playing state; renders nothing.
package com.video.player.lib.manager;

public class VideoPlayerManager {
    private static VideoPlayerManager instance;
    private String dataSource;
    private boolean playing;
    private boolean paused;

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) instance = new VideoPlayerManager();
        return instance;
    }
    /** Called by the stand-in view when it starts a video. */
    public void startVideo(String url) { dataSource = url; playing = true; paused = false; }
    public String getDataSource() { return dataSource; }
    public boolean isPlaying() { return playing && !paused; }
    public void onPause() { paused = true; }
    public void onResume() { paused = false; }
    public void onDestroy() { playing = false; paused = false; dataSource = null; }
}
