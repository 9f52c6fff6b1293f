// Stand-in for PoolSDK, the channel platform SDK, which no registry serves (see README).
package com.gzyouai.fengniao.sdk.framework;

public class PoolLoginInfo {
    private final String userType;
    private final String timestamp;
    private final String serverSign;
    private final String openID;

    PoolLoginInfo(String userType, String timestamp, String serverSign, String openID) {
        this.userType = userType;
        this.timestamp = timestamp;
        this.serverSign = serverSign;
        this.openID = openID;
    }

    public String getUserType() {
        return userType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getServerSign() {
        return serverSign;
    }

    public String getOpenID() {
        return openID;
    }
}
