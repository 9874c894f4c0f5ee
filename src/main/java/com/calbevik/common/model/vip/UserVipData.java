/*
 * VIP status payload: the end time of the membership, empty when the user has none.
 */
package com.calbevik.common.model.vip;

public class UserVipData {

    private String endTime;

    public String getEndTime() {
        return endTime;
    }
}
