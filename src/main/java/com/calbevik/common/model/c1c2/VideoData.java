/*
 * One video lesson from the video list: id, title, synopsis, clip address, picture addresses,
 * and the display figures (pass rate num1, watch count num2, duration) the pages fill in.
 */
package com.calbevik.common.model.c1c2;

import java.io.Serializable;
import java.util.List;

public class VideoData implements Serializable {

    private long id;
    private String title;
    private String synopsis;
    private String addr;
    private List<String> basePictureInfoList;
    private int num1;
    private int num2;
    private long duration;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getAddr() {
        return addr;
    }

    public List<String> getBasePictureInfoList() {
        return basePictureInfoList;
    }

    public int getNum1() {
        return num1;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public int getNum2() {
        return num2;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
