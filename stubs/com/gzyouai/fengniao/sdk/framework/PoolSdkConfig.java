// Stand-in for PoolSDK, the channel platform SDK, which no registry serves (see README).
package com.gzyouai.fengniao.sdk.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Reads the channel config shipped in the app's assets. */
public class PoolSdkConfig {
    private static final Properties config = new Properties();

    public static void readPoolSdkConfigData(Context context) {
        try (InputStream in = context.getAssets().open("poolsdk_config.properties")) {
            config.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("poolsdk_config.properties missing from assets", e);
        }
    }

    public static String getConfigByKey(String key) {
        return config.getProperty(key);
    }
}
