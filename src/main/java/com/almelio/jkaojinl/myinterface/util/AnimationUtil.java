/*
 * Process-wide flag: true until the AI chat screen has shown its greeting once.
 */
package com.almelio.jkaojinl.myinterface.util;

public class AnimationUtil {
    public static boolean isFirst = true;
}
