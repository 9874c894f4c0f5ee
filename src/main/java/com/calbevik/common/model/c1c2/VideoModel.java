/*
 * Server answer of the video list call.
 */
package com.calbevik.common.model.c1c2;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class VideoModel extends ResultBase<List<VideoData>> {
}
