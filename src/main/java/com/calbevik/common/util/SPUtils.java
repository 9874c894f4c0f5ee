/*
 * Shared-preferences helper: one preferences file for the app; values are stored and read back
 * by the type of the value or default given.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static final String FILE_NAME = "share_data";
    /**
     * sp stays null until init runs, and every other method dereferences it, so init must be
     * called before any read or write.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is used so the preferences never hold on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean and Long keep their type; anything else, Float and null included, is stored
     * as String.valueOf text, so null becomes "null".
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // apply updates memory at once and writes to disk in the background, so a getParam right
        // after sees the new value.
        editor.apply();
    }

    /**
     * The default's type picks the getter, so reads must use the same type as the write: reading a
     * stored int with a String default makes SharedPreferences throw ClassCastException.
     */
    public static Object getParam(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default reads the key as a String, with null returned when the key is absent.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }
}
