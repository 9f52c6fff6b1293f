// Stand-in for PoolSDK, the channel platform SDK, which no registry serves (see README).
package com.gzyouai.fengniao.sdk.framework;

public interface PoolSDKCallBackListener {
    void poolSdkCallBack(int code, String msg);
}
