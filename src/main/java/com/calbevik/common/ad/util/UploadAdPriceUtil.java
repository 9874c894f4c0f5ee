/*
 * Reports a completed VIP payment amount for ad attribution. The stand-in ad SDK has no
 * reporting call, so the amount is only logged.
 */
package com.calbevik.common.ad.util;

import android.content.Context;
import android.util.Log;

public class UploadAdPriceUtil {

    public static void uploadPrice(Context context, double price) {
        Log.d("UploadAdPriceUtil", "uploadPrice " + price);
    }
}
