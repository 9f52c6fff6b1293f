// Stand-in for PoolSDK, the channel platform SDK, which no registry serves (see README).
package com.gzyouai.fengniao.sdk.framework;

public interface PoolExitDialogListener {
    void onDialogResult(int code, String msg);
}
