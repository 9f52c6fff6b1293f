/*
 * Drives SophiaSdk the way a game activity would and checks what comes out of it. The test class
 * is itself all three listeners and appends a short tag for each callback to events. stdout is
 * captured into a buffer to catch the SDK's printed messages, and Robolectric log items under the
 * PoolSDK tag show what was handed to the channel. JUnit builds a fresh instance for each test, so
 * the sdk, events and buffer start empty, while setUp builds a live activity and registers the
 * listeners. Dialogs are driven by clicking buttons on the newest alert dialog and then idling the
 * main looper.
 */
package com.garronex;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Drives SophiaSdk as a game's activity does; the listeners record what reaches them. */
@RunWith(RobolectricTestRunner.class)
public class SophiaSdkTest implements SophiaSdkInitListener, SophiaSdkLoginListener, SophiaSdkPayListener {
    /**
     * Holds callback tags in arrival order. The tests compare the whole list, so an extra or
     * duplicated callback fails them.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Receives System.out between setUp and restoreOut, so printed() sees every line printed
     * during the test.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Captured when the instance is built, before setUp swaps System.out, so restoreOut can put
     * the real stream back.
     */
    private final PrintStream stdout = System.out;
    private final SophiaSdk sdk = new SophiaSdk();
    /**
     * Never filled in any test, so init and login always receive an empty map.
     */
    private final Map<String, String> config = new HashMap<>();
    private Activity activity;
    /**
     * Holds the last user passed to onLoginSuccess, and stays null until a login succeeds.
     */
    private SophiaSdkUser user;

    public void onInitSuccess(JSONObject productInfo) { events.add("initSuccess"); }
    public void onInitFail(int code, String msg) { events.add("initFail " + code + " " + msg); }
    /**
     * extra is appended with no space, so an empty extra gives plain "login", which the expected
     * lists rely on.
     */
    public void onLoginSuccess(SophiaSdkUser u, String extra) { user = u; events.add("login" + extra); }
    public void onLoginFail(int code, String msg) { events.add("loginFail " + code + " " + msg); }
    public void onLogout(boolean showSDKLogin) { events.add("logout " + showSDKLogin); }
    public void onLogoutClearAuthData() { events.add("clearAuthData"); }
    public void onSuccess(String orderId) { events.add("paid " + orderId); }
    public void onFailed(int code, String msg) { events.add("payFailed " + code + " " + msg); }

    @Before
    public void setUp() throws Exception {
        // The autoflush stream writes through to the buffer in UTF-8, matching the decoding in
        // printed(), so the Chinese messages compare equal.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.setInitListener(this);
        sdk.setLoginListener(this);
        sdk.setPayListener(this);
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    /**
     * Returns null when no alert dialog has been shown in this test, which the tests use to prove
     * that none opened.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Drains the main looper after the click, so work queued by the click finishes before the next
     * assertion.
     */
    private static void click(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Performs the full sign-in: onCreate inits, init asks for login, and the positive click
     * confirms it. Afterwards events starts with initSuccess and login.
     */
    private void signIn() {
        sdk.onCreate(activity);
        sdk.init(activity, config);
        click(BUTTON_POSITIVE);
    }

    private String printed() throws Exception {
        return out.toString("UTF-8");
    }

    /**
     * Collects, in order, the messages logged under the PoolSDK tag, which is where the channel
     * records the data it receives.
     */
    private List<String> poolSdkLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PoolSDK")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Two onCreate calls must give a single initSuccess, so the second call must not init again.
     */
    @Test
    public void onCreateInitsOnceAndTellsTheInitListener() {
        sdk.onCreate(activity);
        sdk.onCreate(activity);
        assertEquals(Arrays.asList("initSuccess"), events);
    }

    /**
     * These values come from the channel's asset config read during init. The channel id is
     * expected to be an empty string, not null.
     */
    @Test
    public void channelKeysComeFromTheShippedConfig() {
        sdk.onCreate(activity);
        assertEquals("10086", sdk.getQDKey());
        assertEquals("sophia_android", sdk.getQDCode());
        assertEquals("", sdk.getChannelId());
    }

    /**
     * init before onCreate must not open a dialog at once. The login has to wait until onCreate
     * finishes init and only then open the dialog.
     */
    @Test
    public void initBeforeOnCreateLogsInOnceInitFinishesWithTheAnswersUser() throws Exception {
        sdk.init(activity, config);
        assertNull(dialog());
        sdk.onCreate(activity);
        click(BUTTON_POSITIVE);

        // The printed success line and the user fields come from the same login data, so the test
        // reads the expected values back from user instead of fixing them.
        assertEquals(Arrays.asList("initSuccess", "login"), events);
        assertTrue(printed().contains("登录成功  userType = " + user.getUserType()
                + "; timestamp = " + user.getTimeStamp() + "; openId = " + user.getOpenId()));
        assertNotNull(user.getOpenId());
        assertNotNull(user.getSign());
        // userId must copy openId, account must be the QD code and channelId the QD key, as the
        // next two lines pin down.
        assertEquals(user.getOpenId(), user.getUserId());
        assertEquals("sophia_android", user.getAccount());
        assertEquals("10086", user.getChannelId());
        assertTrue(sdk.isLogin());
        assertEquals(user.getOpenId(), sdk.getUserId());
    }

    /**
     * The same dialog object being the latest one after each repeated call proves that no second
     * sign-in dialog opened while one was pending or after success.
     */
    @Test
    public void loginIsDroppedBeforeInitAndSkippedWhileInFlightOrLoggedIn() {
        // Before onCreate there is no init, so this call must be dropped rather than queued; a
        // queued call would make onCreate open a dialog.
        sdk.login(config);
        sdk.onCreate(activity);
        assertNull(dialog());

        sdk.login(config);
        AlertDialog signIn = dialog();
        sdk.login(config);
        assertSame(signIn, dialog());
        click(BUTTON_POSITIVE);
        sdk.login(config);
        assertSame(signIn, dialog());
        assertEquals(Arrays.asList("initSuccess", "login"), events);
    }

    /**
     * A cancel must reach no listener, so events holds only initSuccess until the later login
     * succeeds, with no loginFail in between.
     */
    @Test
    public void cancelledSignInTellsNothingAndALaterLoginSucceeds() {
        sdk.onCreate(activity);
        sdk.init(activity, config);
        AlertDialog cancelled = dialog();
        click(BUTTON_NEGATIVE);
        assertFalse(sdk.isLogin());

        sdk.login(config);
        assertNotSame(cancelled, dialog());
        click(BUTTON_POSITIVE);
        assertEquals(Arrays.asList("initSuccess", "login"), events);
    }

    /**
     * After logout the listener must get showSDKLogin true, the user id must read as an empty
     * string, and login must open a fresh dialog.
     */
    @Test
    public void logoutClearsTheLoginAndTellsTheListener() {
        signIn();
        AlertDialog signIn = dialog();
        sdk.logout(activity);
        assertEquals(Arrays.asList("initSuccess", "login", "logout true"), events);
        assertFalse(sdk.isLogin());
        assertEquals("", sdk.getUserId());
        sdk.login(config);
        assertNotSame(signIn, dialog());
    }

    /**
     * Each logged message ends with its call type, so ENTER_SERVER, CREATE_ROLE and LEVEL_UP must
     * map to 1, 2 and 3. The birthday 1700000000999 ms must arrive as 1700000000 seconds,
     * truncated rather than rounded up to …001.
     */
    @Test
    public void roleDataCarriesTheCallTypeOfEachEventAndTheCreationSeconds() throws Exception {
        Map<String, String> role = new HashMap<>();
        role.put(ParamKey.ROLE_ID, "r42");
        role.put(ParamKey.ROLE_BIRTHDAY, "1700000000999");
        sdk.submitGameData(activity, EventKey.ENTER_SERVER, role);
        sdk.submitGameData(activity, EventKey.CREATE_ROLE, role);
        sdk.submitGameData(activity, EventKey.LEVEL_UP, role);

        List<String> sent = poolSdkLog();
        assertEquals(3, sent.size());
        for (int i = 0; i < 3; i++) {
            assertTrue(sent.get(i), sent.get(i).contains("roleID=r42"));
            // The trailing comma pins the value's end, so 1700000000 followed by stray digits
            // would fail.
            assertTrue(sent.get(i), sent.get(i).contains("roleCTime=1700000000,"));
            assertTrue(sent.get(i), sent.get(i).endsWith("callType=" + (i + 1) + "}"));
        }
        assertTrue(printed().contains("提交角色数据成功  = 自定义字段"));
    }

    /**
     * A missing birthday and a non-numeric one must both throw NumberFormatException rather than
     * fall back to a default, so callers have to supply a numeric ROLE_BIRTHDAY.
     */
    @Test
    public void roleDataNeedsANumericBirthday() {
        final Map<String, String> role = new HashMap<>();
        assertThrows(NumberFormatException.class, () -> sdk.submitGameData(activity, EventKey.LEVEL_UP, role));
        role.put(ParamKey.ROLE_BIRTHDAY, "yesterday");
        assertThrows(NumberFormatException.class, () -> sdk.submitGameData(activity, EventKey.LEVEL_UP, role));
    }

    /**
     * 29.99 must be sent as amount 29 and the order id must travel as custom. The channel refuses
     * the payment and the SDK prints the failure, yet the pay listener hears nothing, so events
     * stays empty.
     */
    @Test
    public void payTruncatesThePriceSendsTheOrderIdAndPrintsTheUnpaidAnswer() throws Exception {
        IAPInfo info = new IAPInfo();
        info.setPrice(29.99);
        info.setProductId("gems300");
        info.setServerId(3);
        info.setMultiple(10);
        info.setOrderId("order-2");
        Map<String, String> params = new HashMap<>();
        params.put(ParamKey.ROLE_ID, "r42");
        sdk.pay(activity, info, params);

        String sent = poolSdkLog().get(0);
        assertTrue(sent, sent.contains("amount=29,") && sent.contains("serverID=3,") && sent.contains("roleID=r42,")
                && sent.contains("productID=gems300,") && sent.contains("exchange=10,") && sent.contains("custom=order-2}"));
        // Only the start of the channel's error text is matched, so more detail after "unpaid"
        // still passes.
        assertTrue(printed().contains("支付失败  = order-2; errorMsg = unpaid"));
        assertTrue(events.isEmpty());
    }

    /**
     * The center dialog must show the signed-in openId, and needShowUserCenter must be false with
     * this channel.
     */
    @Test
    public void userCenterOpensTheChannelCenterForTheSignedInUser() {
        signIn();
        sdk.showUserCenter();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(dialog()).getMessage().toString().contains(user.getOpenId()));
        assertFalse(sdk.needShowUserCenter());
    }

    /**
     * The channel reports result 1 for the positive button and 2 for the negative one; only 1 may
     * finish the activity.
     */
    @Test
    public void channelExitDialogFinishesOnlyOnResultOne() {
        signIn();
        sdk.showExitDlg();
        click(BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        sdk.showExitDlg();
        click(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * Without an activity, showExitDlg must show nothing. With an activity but before init, it
     * falls back to a plain confirm dialog whose button labels are checked literally, and only its
     * positive button finishes the activity.
     */
    @Test
    public void baseExitDialogBeforeInitAndNoneWithoutAnActivity() {
        sdk.SaveActivityAndConfig(null, config);
        sdk.showExitDlg();
        assertNull(dialog());

        sdk.SaveActivityAndConfig(activity, config);
        sdk.showExitDlg();
        assertEquals("取消", dialog().getButton(BUTTON_NEGATIVE).getText().toString());
        click(BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        sdk.showExitDlg();
        assertEquals("确定", dialog().getButton(BUTTON_POSITIVE).getText().toString());
        click(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * Each hook must log exactly one PoolSDK message in call order. onActivityResult logs only the
     * two codes, and the intent is logged through its toString.
     */
    @Test
    public void lifecycleIsHandedToPoolSdk() {
        sdk.onStart(activity);
        sdk.onRestart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onActivityResult(1, 2, new Intent());
        sdk.onNewIntent(new Intent("game"));
        sdk.onWindowAttributesChanged(activity, activity.getWindow().getAttributes());
        sdk.onWindowFocusChanged(activity, true);
        sdk.onSaveInstanceState(new Bundle());
        sdk.onRestoreInstanceState(activity, new Bundle());
        sdk.onConfigurationChanged(new Configuration());
        assertEquals(Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop", "onActivityResult 1 2",
                "onNewIntent Intent { act=game }", "onWindowAttributesChanged", "onWindowFocusChanged true",
                "onSaveInstanceState", "onRestoreInstanceState", "onConfigurationChanged"), poolSdkLog());
    }

    /**
     * Each notify method must reach its own listener. With all listeners set to null the same
     * calls must neither throw nor add anything, leaving events at its earlier 8 entries.
     */
    @Test
    public void notifyReachesEachListenerAndIsDroppedWithoutOne() {
        notifyEach(sdk);
        assertEquals(Arrays.asList("login", "loginFail 1 a", "logout false", "clearAuthData", "paid o1",
                "payFailed 2 b", "initSuccess", "initFail 3 c"), events);

        sdk.setLoginListener(null);
        sdk.setPayListener(null);
        sdk.setInitListener(null);
        notifyEach(sdk);
        assertEquals(8, events.size());
    }

    /**
     * Takes the base type, which SophiaSdk must extend for notifyEach(sdk) to compile, and makes
     * one call per listener method in the order the expected list uses.
     */
    private static void notifyEach(BaseSophiaSdk base) {
        base.notifyLoginSuccess(new SophiaSdkUser(), "");
        base.notifyLoginFail(1, "a");
        base.notifyLogoutSuccess(false);
        base.notifyLogoutClearAuthData();
        base.notifyIAPSucess("o1");
        base.notifyIAPFail(2, "b");
        base.notifyInitSuccess(new JSONObject());
        base.notifyInitFail(3, "c");
    }
}
