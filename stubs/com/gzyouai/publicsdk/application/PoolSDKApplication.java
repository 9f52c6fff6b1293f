// Stand-in for PoolSDK, the channel platform SDK, which no registry serves (see README).
package com.gzyouai.publicsdk.application;

import android.app.Application;

public class PoolSDKApplication extends Application {
}
