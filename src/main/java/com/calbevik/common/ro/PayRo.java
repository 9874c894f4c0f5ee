/*
 * Body of the Alipay order calls.
 */
package com.calbevik.common.ro;

public class PayRo {

    /**
     * productId is held as a String here, while VipData keeps its id as a long.
     */
    private String productId;
    private String packageName;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
