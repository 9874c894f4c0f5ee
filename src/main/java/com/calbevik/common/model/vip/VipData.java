/*
 * One VIP product: id, name, price, the crossed-out price and the discount the retention offer
 * takes off; check marks the product chosen on the page.
 */
package com.calbevik.common.model.vip;

public class VipData {

    private long id;
    private String productName;
    private double productPrice;
    private double productVrPrice;
    private double discount;
    private boolean check;

    public long getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public double getProductVrPrice() {
        return productVrPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "VipData{id=" + id + ", productName=" + productName + ", productPrice=" + productPrice + "}";
    }
}
