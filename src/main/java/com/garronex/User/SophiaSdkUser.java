/*
 * Carries a signed-in channel user as seven independent string fields, each with a getter and
 * setter and no checks, so a field that was never set reads as null.
 */
package com.garronex.User;

/**
 * The logged-in channel user that SophiaSdk hands to onLoginSuccess.
 */
public class SophiaSdkUser {
    private String userType;
    /**
     * The tests expect userId to copy openId, account to hold the channel's QD code and channelId
     * to hold its QD key.
     */
    private String userId;
    private String openId;
    /**
     * The sign and the timestamp arrive together from login and are kept exactly as given; this
     * class never checks one against the other.
     */
    private String sign;
    private String timeStamp;
    private String channelId;
    private String account;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
