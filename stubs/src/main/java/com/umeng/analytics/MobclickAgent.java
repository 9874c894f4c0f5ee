// Stand-in for Umeng analytics: records and sends nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public static void onPageStart(String page) { }
    public static void onPageEnd(String page) { }
}
