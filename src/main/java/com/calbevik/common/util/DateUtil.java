/*
 * Current date formatted with a pattern.
 */
package com.calbevik.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getCurrentDate(String format) {
        // A new formatter is made on every call, so no SimpleDateFormat is shared between threads;
        // the device's default locale is used.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
