// Stand-in for PoolSDK, the channel platform SDK, which no registry serves (see README).
package com.gzyouai.fengniao.sdk.framework;

public interface PoolLoginListener {
    void onLoginSuccess(PoolLoginInfo loginInfo);

    void onLoginFailed(String errorMsg);
}
