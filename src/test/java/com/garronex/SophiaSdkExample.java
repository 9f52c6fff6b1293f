/*
 * Runs a whole game session against SophiaSdk under Robolectric and prints each callback and
 * dialog instead of asserting anything. It registers printing listeners, inits and confirms
 * sign-in, submits the three role events, places two orders and opens the user center. It then
 * replays the lifecycle hooks except onDestroy, logs out and confirms the exit dialog. Each
 * confirmation clicks the newest alert dialog, so every step relies on the dialog it expects being
 * the latest one shown.
 */
package com.garronex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.garronex.IAP.IAPInfo;
import com.garronex.IAP.SophiaSdkPayListener;
import com.garronex.User.EventKey;
import com.garronex.User.ParamKey;
import com.garronex.User.SophiaSdkInitListener;
import com.garronex.User.SophiaSdkLoginListener;
import com.garronex.User.SophiaSdkUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays a game's activity driving SophiaSdk under Robolectric:
 * mvn -B -q test -Dtest=SophiaSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SophiaSdkExample {

    @Test
    public void run() {
        // Sends Robolectric's captured android.util.Log output to stdout, so the channel's log
        // lines appear in order among the prints.
        ShadowLog.stream = System.out;
        System.out.println("application context: " + SophiaApplication.getContext());
        // setup() takes the activity through create, start and resume, so it is live when the SDK
        // shows dialogs on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The listeners are set before onCreate because, as the tests show, onCreate already
        // reports init success and needs a listener to report it to.
        SophiaSdk sdk = new SophiaSdk();
        sdk.setInitListener(new SophiaSdkInitListener() {
            public void onInitSuccess(JSONObject productInfo) { System.out.println("onInitSuccess " + productInfo); }
            public void onInitFail(int code, String msg) { System.out.println("onInitFail " + code + " " + msg); }
        });
        sdk.setLoginListener(new SophiaSdkLoginListener() {
            public void onLoginSuccess(SophiaSdkUser u, String extra) {
                System.out.println("onLoginSuccess userId=" + u.getUserId() + " openId=" + u.getOpenId()
                        + " account=" + u.getAccount() + " channelId=" + u.getChannelId() + " userType=" + u.getUserType()
                        + " timeStamp=" + u.getTimeStamp() + " sign=" + u.getSign());
            }
            public void onLoginFail(int code, String msg) { System.out.println("onLoginFail " + code + " " + msg); }
            public void onLogout(boolean showSDKLogin) { System.out.println("onLogout showSDKLogin=" + showSDKLogin); }
            public void onLogoutClearAuthData() { System.out.println("onLogoutClearAuthData"); }
        });
        sdk.setPayListener(new SophiaSdkPayListener() {
            public void onSuccess(String orderId) { System.out.println("pay onSuccess " + orderId); }
            public void onFailed(int code, String msg) { System.out.println("pay onFailed " + code + " " + msg); }
        });

        // onCreate inits the channel, and init then asks for login, which opens the sign-in dialog
        // that confirm() accepts.
        sdk.onCreate(activity);
        sdk.init(activity, new HashMap<String, String>());
        confirm();
        // After the confirmed sign-in, the tests expect isLogin to be true and userId to equal the
        // signed-in openId.
        System.out.println("isLogin=" + sdk.isLogin() + " userId=" + sdk.getUserId()
                + " QDKey=" + sdk.getQDKey() + " QDCode=" + sdk.getQDCode());

        // Every role value is a string. ROLE_BIRTHDAY is in milliseconds, and the tests expect it
        // sent as whole seconds, so 1700000000999 becomes 1700000000.
        Map<String, String> role = new HashMap<String, String>();
        role.put(ParamKey.ROLE_ID, "r42");
        role.put(ParamKey.ROLE_LEVEL, "7");
        role.put(ParamKey.ROLE_NAME, "Sophia");
        role.put(ParamKey.SERVER_ID, "3");
        role.put(ParamKey.SERVER_NAME, "S3");
        role.put(ParamKey.ROLE_BIRTHDAY, "1700000000999");
        role.put(ParamKey.UNION_NAME, "Guild");
        role.put(ParamKey.VIP_LEVEL, "2");
        role.put(ParamKey.ROLE_MONEY, "500");
        // The tests expect these three events to reach the channel with call types 1, 2 and 3 in
        // this order.
        for (String event : new String[] {EventKey.ENTER_SERVER, EventKey.CREATE_ROLE, EventKey.LEVEL_UP}) {
            sdk.submitGameData(activity, event, role);
        }

        // The price is cut to an int on the way out, so the orders go out with amounts 6 and 29,
        // not 29.99.
        sdk.pay(activity, product("gems60", "60 gems", 6, "order-1"), role);
        sdk.pay(activity, product("gems300", "300 gems", 29.99, "order-2"), role);

        // idle() drains the main looper, so the center dialog exists before the newest dialog is
        // read.
        sdk.showUserCenter();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("user center: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Each hook is handed on to the channel, which in this run only writes one log line per
        // call.
        sdk.onStart(activity);
        sdk.onRestart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onActivityResult(1, Activity.RESULT_OK, new Intent());
        sdk.onNewIntent(new Intent("example"));
        sdk.onWindowAttributesChanged(activity, activity.getWindow().getAttributes());
        sdk.onWindowFocusChanged(activity, true);
        sdk.onSaveInstanceState(new Bundle());
        sdk.onRestoreInstanceState(activity, new Bundle());
        sdk.onConfigurationChanged(new Configuration());
        // onDestroy is left out: it ends the process with System.exit(0).

        sdk.logout(activity);
        // Once signed in, exit goes through the channel's dialog, and its positive button finishes
        // the activity, as the last print shows.
        sdk.showExitDlg();
        confirm();
        System.out.println("activity finishing: " + activity.isFinishing());
    }

    /**
     * Builds an order with server 3 and multiple 10 fixed; only the id, name, price and order id
     * vary.
     */
    private static IAPInfo product(String id, String name, double price, String orderId) {
        IAPInfo info = new IAPInfo();
        info.setProductId(id);
        info.setProductName(name);
        info.setPrice(price);
        info.setServerId(3);
        info.setMultiple(10);
        info.setOrderId(orderId);
        return info;
    }

    /**
     * Prints and clicks the positive button of the newest alert dialog, then idles the main looper
     * so work posted by the click runs before the next step. It fails if no dialog has been shown
     * yet.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getMessage() + " -> " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
