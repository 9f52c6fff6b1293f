// Stand-in for PoolSDK, the channel platform SDK, which no registry serves (see README).
package com.gzyouai.fengniao.sdk.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.UUID;

/**
 * The stand-in channel: it has a logout, a user center and an exit dialog. Sign-in is this
 * install's local user, confirmed in a plain dialog; billing always answers unpaid.
 */
public class PoolSdkHelper {
    private static Activity activity;
    private static PoolLogoutListener logoutListener;
    private static String signedInId;

    public static void init(Activity act, PoolSDKCallBackListener listener) {
        activity = act;
        listener.poolSdkCallBack(11, "init success");
    }

    public static boolean hasLogout() {
        return true;
    }

    public static boolean hasChannelCenter() {
        return true;
    }

    public static boolean hasExitDialog() {
        return true;
    }

    public static void login(String custom, final PoolLoginListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("PoolSDK")
                .setMessage("以本机用户登录？")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences prefs = activity.getSharedPreferences("poolsdk", Context.MODE_PRIVATE);
                        String id = prefs.getString("openId", null);
                        if (id == null) {
                            id = UUID.randomUUID().toString();
                            prefs.edit().putString("openId", id).apply();
                        }
                        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                        String sign = Integer.toHexString((id + timestamp).hashCode());
                        signedInId = id;
                        listener.onLoginSuccess(new PoolLoginInfo("local", timestamp, sign, id));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onLoginFailed("user cancelled");
                    }
                })
                .show();
    }

    public static String getGameChannelId() {
        return PoolSdkConfig.getConfigByKey("gamechannelid");
    }

    public static String getChannelParameter1() {
        return PoolSdkConfig.getConfigByKey("channelparameter1");
    }

    public static void setLogoutCallback(PoolLogoutListener listener) {
        logoutListener = listener;
    }

    public static void logout(Activity act) {
        signedInId = null;
        logoutListener.onLogoutSuccess();
    }

    public static void submitRoleData(PoolRoleInfo info, PoolRoleListener listener) {
        PoolSdkLog.logInfo("submitRoleData " + info);
        listener.onRoleDataSuccess(info.getCustom());
    }

    public static void pay(PoolPayInfo info, PoolPayListener listener) {
        PoolSdkLog.logInfo("pay " + info);
        listener.onPayFailed(info.getCustom(), "unpaid: the stand-in has no billing");
    }

    public static void openChannelCenter() {
        new AlertDialog.Builder(activity)
                .setTitle("用户中心")
                .setMessage("openId: " + signedInId)
                .setPositiveButton("关闭", null)
                .show();
    }

    public static void showExitDialog(final PoolExitDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("PoolSDK")
                .setMessage("退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogResult(1, "exit");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogResult(2, "cancel");
                    }
                })
                .show();
    }

    public static void onStart() {
        PoolSdkLog.logInfo("onStart");
    }

    public static void onRestart() {
        PoolSdkLog.logInfo("onRestart");
    }

    public static void onResume() {
        PoolSdkLog.logInfo("onResume");
    }

    public static void onPause() {
        PoolSdkLog.logInfo("onPause");
    }

    public static void onStop() {
        PoolSdkLog.logInfo("onStop");
    }

    public static void onDestroy() {
        PoolSdkLog.logInfo("onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        PoolSdkLog.logInfo("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onNewIntent(Intent intent) {
        PoolSdkLog.logInfo("onNewIntent " + intent);
    }

    public static void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        PoolSdkLog.logInfo("onWindowAttributesChanged");
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        PoolSdkLog.logInfo("onWindowFocusChanged " + hasFocus);
    }

    public static void onSaveInstanceState(Bundle outState) {
        PoolSdkLog.logInfo("onSaveInstanceState");
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        PoolSdkLog.logInfo("onRestoreInstanceState");
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        PoolSdkLog.logInfo("onConfigurationChanged");
    }
}
