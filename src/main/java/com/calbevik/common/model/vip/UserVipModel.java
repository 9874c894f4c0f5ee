/*
 * Server answer of the VIP status call.
 */
package com.calbevik.common.model.vip;

import com.calbevik.common.net.ResultBase;

public class UserVipModel extends ResultBase<UserVipData> {
}
