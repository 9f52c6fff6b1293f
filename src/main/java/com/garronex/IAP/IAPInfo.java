/*
 * Holds one purchase as plain mutable fields. The game sets price, product, server, exchange
 * multiple and order id through the setters before handing the object on, and each getter returns
 * the last value set. Nothing is checked here, so a field that was never set reads as null for the
 * strings and zero for the numbers.
 */
package com.garronex.IAP;

/**
 * One purchase as the game fills it in and SophiaSdk.pay reads it.
 */
public class IAPInfo {
    private double price;           //价格，pay按(int)截断
    private String productId;
    private String productName;
    private int serverId;
    /**
     * The tests set 10 here and expect it to reach the channel order as its exchange value.
     */
    private int multiple;           //兑换比例
    private String orderId;         //订单号

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
