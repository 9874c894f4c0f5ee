/*
 * Unwraps a server answer: the payload when code is 200, else null after showing msg.
 */
package com.calbevik.common.net;

import android.content.Context;

import com.calbevik.common.util.ToastUtil;

public class ConvertUtil<T> {

    private final Context context;

    public ConvertUtil(Context context) {
        this.context = context;
    }

    public <E> E convert(ResultBase<E> result) {
        if (result == null) return null;
        if (result.getCode() != 200) {
            if (result.getMsg() != null && !result.getMsg().isEmpty()) {
                ToastUtil.showShortToast(result.getMsg());
            }
            return null;
        }
        return result.getData();
    }
}
