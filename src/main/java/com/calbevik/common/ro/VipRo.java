/*
 * Body of the product list call.
 */
package com.calbevik.common.ro;

public class VipRo {

    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
