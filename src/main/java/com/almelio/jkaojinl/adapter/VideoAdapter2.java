/*
 * Video list under the playing video: title, pass rate and watch count.
 */
package com.almelio.jkaojinl.adapter;

import com.calbevik.common.model.c1c2.VideoData;

import java.util.List;

public class VideoAdapter2 extends VideoAdapter {

    public VideoAdapter2(List<VideoData> data) {
        super(data);
    }
}
