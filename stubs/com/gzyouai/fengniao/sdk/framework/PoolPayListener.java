// Stand-in for PoolSDK, the channel platform SDK, which no registry serves (see README).
package com.gzyouai.fengniao.sdk.framework;

public interface PoolPayListener {
    void onPaySuccess(String custom);

    void onPayFailed(String custom, String errorMsg);
}
