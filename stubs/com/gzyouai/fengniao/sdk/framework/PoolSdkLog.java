// Stand-in for PoolSDK, the channel platform SDK, which no registry serves (see README).
package com.gzyouai.fengniao.sdk.framework;

import android.util.Log;

public class PoolSdkLog {
    public static void logInfo(String msg) {
        Log.i("PoolSDK", msg);
    }
}
