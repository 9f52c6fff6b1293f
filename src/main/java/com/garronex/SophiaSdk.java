/*
 * Adapts BaseSophiaSdk to the PoolSdkHelper channel SDK. onCreate loads the pool config and starts
 * the helper's initialization, and the init callback with code 11 sets initFinish, notifies
 * success and runs any login requested earlier. Login, logout, payment and role reporting are
 * turned into Pool info objects and helper calls, while the lifecycle hooks forward straight to
 * PoolSdkHelper. Four flags shared with the asynchronous callbacks track whether init is done,
 * whether a user is logged in, whether a login waits on init and whether a login request is
 * outstanding.
 */
package com.garronex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.gzyouai.fengniao.sdk.framework.PoolExitDialogListener;
import com.gzyouai.fengniao.sdk.framework.PoolLoginInfo;
import com.gzyouai.fengniao.sdk.framework.PoolLoginListener;
import com.gzyouai.fengniao.sdk.framework.PoolLogoutListener;
import com.gzyouai.fengniao.sdk.framework.PoolPayInfo;
import com.gzyouai.fengniao.sdk.framework.PoolPayListener;
import com.gzyouai.fengniao.sdk.framework.PoolRoleInfo;
import com.gzyouai.fengniao.sdk.framework.PoolRoleListener;
import com.gzyouai.fengniao.sdk.framework.PoolSDKCallBackListener;
import com.gzyouai.fengniao.sdk.framework.PoolSdkConfig;
import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.gzyouai.fengniao.sdk.framework.PoolSdkLog;
import com.garronex.IAP.IAPInfo;
import com.garronex.User.EventKey;
import com.garronex.User.ParamKey;
import com.garronex.User.SophiaSdkUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SophiaSdk extends BaseSophiaSdk {

    /**
     * Set only in the login success callback and cleared on logout; isLogin and getUserId read
     * only this field, not blogin.
     */
    private SophiaSdkUser mUser = null;       //sdk登录用户信息

    /**
     * Becomes true only in the init callback for code 11; until then initSdk defers its login and
     * sdklogin sends nothing.
     */
    private boolean initFinish = false;

    /**
     * True from a successful login until a logout; while it is true, sdklogin sends no further
     * login request.
     */
    private boolean blogin = false;

    /**
     * bInitLogin marks a login asked for through initSdk before init finished, which the init
     * callback then starts; askingLogin blocks a second request while one is pending and is
     * cleared on success or failure.
     */
    private boolean bInitLogin = false;
    private boolean askingLogin = false;

    @Override
    public void initSdk() {
        // Before the channel SDK is ready this only records the request for the init callback to
        // run later; once ready it logs in straight away with an empty params map.
        if(initFinish == false){
            bInitLogin = true;
        }else{
            login(new HashMap<String,String>());
        }
    }

    private void doInitSdk(){
        Log.i("SDK","----initSdk");
        if(initFinish == false){
            // The callback fires asynchronously, possibly after onCreate has returned; every code
            // is logged, but only code 11 changes state.
            PoolSdkHelper.init(mMainActivity, new PoolSDKCallBackListener() {
                @Override
                public void poolSdkCallBack(int code, String msg) {
                    PoolSdkLog.logInfo("callback: code:" + code +"msg:" + msg);
                    switch(code){
                        case 11: // 初始化成功
                            initFinish = true;
                            PoolSdkLog.logInfo("游戏中POOLSDK_INIT_SUCCESS");
                            // Forwards a resume to the helper as soon as init succeeds, in
                            // addition to the one sent by the onResume lifecycle hook.
                            PoolSdkHelper.onResume();
                            notifyInitSuccess(new JSONObject());
                            // Runs a login that initSdk deferred; the flag is cleared before login
                            // starts, so the deferred login runs only once.
                            if(bInitLogin){
                                bInitLogin = false;
                                login(new HashMap<String,String>());
                            }
                            break;
                        default:
                            break;
                    }
                }

            });
            //2.设置注销回调
            PoolSdkHelper.setLogoutCallback(new PoolLogoutListener() {
                @Override
                public void onLogoutSuccess() {
                    blogin = false;
                    mUser = null;
                    notifyLogoutSuccess(true);
                    PoolSdkLog.logInfo("游戏中logoutSuccess");
                }
            });


        }else{
            Log.i("SDK","----initSdk    already  finish");
        }
    }

    private void sdklogin(){
        Log.i("SDK","----sdklogin");
        // A login requested through login() before init has finished is not remembered for later;
        // only initSdk sets bInitLogin to defer one.
        if(initFinish == false){
            Log.i("SDK","----initSdk    not  finish");
            askingLogin = false;
        }else{
            if(initFinish){
                // A request goes out only when no user is logged in and no earlier request is
                // still waiting for its result.
                if(blogin == false && !askingLogin){
                    askingLogin = true;
                    /**
                     * 登录的调用方法
                     */
                    PoolSdkHelper.login("登录自定义字段", new PoolLoginListener() {
                        //登录请求结果回调
                        @Override
                        public void onLoginSuccess(PoolLoginInfo loginInfo) {
                            String userType = loginInfo.getUserType();  //用户类型
                            String timestamp = loginInfo.getTimestamp();    //时间戳
                            String serverSign = loginInfo.getServerSign();  //服务器认证数据
                            String openId = loginInfo.getOpenID();  //用户唯一标识
                            System.out.println("登录成功  userType = " + userType +
                                    "; timestamp = " + timestamp + "; openId = " + openId);

                            // The channel id and channel parameter 1 are read from the helper at
                            // login time and stored on the user, and the openId doubles as the
                            // user id.
                            String channelId = PoolSdkHelper.getGameChannelId();
                            String qdCode1 = PoolSdkHelper.getChannelParameter1();

                            mUser = new SophiaSdkUser();
                            mUser.setUserType(userType);
                            mUser.setUserId(openId);
                            mUser.setOpenId(openId);
                            mUser.setSign(serverSign);
                            mUser.setTimeStamp(timestamp);
                            mUser.setChannelId(channelId);
                            mUser.setAccount(qdCode1);
                            // The flags are updated before notifying, so a listener that calls
                            // login from onLoginSuccess finds blogin true and triggers no new
                            // request.
                            blogin = true;
                            bInitLogin = false;
                            askingLogin = false;
                            notifyLoginSuccess(mUser, "");
                        }

                        //登录失败回调
                        @Override
                        public void onLoginFailed(String errorMsg) {
                            // A failure only clears the pending flag and prints the error, with no
                            // notifyLoginFail, so the game may call login again.
                            askingLogin = false;
                            System.out.println("登录失败  = " + errorMsg);
                        }
                    });
                }else{
                    askingLogin = false;
                    Log.i("SDK","----sdklogin        already  finish");
                }
            }
        }

    }

    @Override
    public void login(Map<String, String> param) {
        // The params map is ignored; whether a request is sent depends only on initFinish, blogin
        // and askingLogin.
        sdklogin();
    }

    @Override
    public boolean isLogin() {
        if(mUser != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public String getUserId() {
        String userId = "";
        if(mUser != null)
        {
            userId = mUser.getUserId();
        }
        return userId;
    }

    @Override
    public String getQDKey(){
        // Read from the pool config that onCreate loads with readPoolSdkConfigData; getQDCode
        // reads its own key the same way.
        String qdkey = PoolSdkConfig.getConfigByKey("gamechannelid");
        Log.e("SDK","----SophiaSdk    getQDKey:"+qdkey);
        return qdkey;
    }

    @Override
    public String getQDCode(){
        String qdcode = PoolSdkConfig.getConfigByKey("channelparameter1");
        Log.e("SDK","----SophiaSdk    getQDCode:"+qdcode);
        return qdcode;
    }

    @Override
    public void logout(Activity activity) {
        // If the channel supports logout, the state is cleared later by the logout callback set in
        // doInitSdk. Otherwise it is cleared here, the deferred-login flag is reset too, and the
        // listener is told directly.
        if(PoolSdkHelper.hasLogout()){
            PoolSdkHelper.logout(activity);
        }else{
            blogin = false;
            mUser = null;
            bInitLogin = false;
            notifyLogoutSuccess(true);
        }
    }

    @Override
    public void submitGameData(Activity activity, String eventId, Map<String, String> data) {

        // Keys missing from data give null values. ROLE_BIRTHDAY must hold a numeric string in
        // milliseconds, because Long.parseLong below throws on null or non-digit text.
        String roleId = data.get(ParamKey.ROLE_ID);  //角色ID
        String roleLevel = data.get(ParamKey.ROLE_LEVEL);   //等级
        String roleSex = "0";   //性别
        String roleName = data.get(ParamKey.ROLE_NAME); //角色名
        String serverId = data.get(ParamKey.SERVER_ID);  //区服Id
        String serverName = data.get(ParamKey.SERVER_NAME); //区服名称
        String custom = "自定义字段";    //自定义字段，用于游戏区分反馈角色数据请求
        String roleCTime = data.get(ParamKey.ROLE_BIRTHDAY);    //创建角色时间，单位：毫秒
        String unionName = data.get(ParamKey.UNION_NAME);    //角色公会名称
        String roleType = "角色类型";
        long roleChangeTime = System.currentTimeMillis();   //改变时间
        String vipLevel = data.get(ParamKey.VIP_LEVEL);    //vip等级
        String unbindedGold = data.get(ParamKey.ROLE_MONEY);    //钻石，道具之类的货币

        PoolRoleInfo poolRoleInfo = new PoolRoleInfo();
        poolRoleInfo.setRoleID(roleId);
        poolRoleInfo.setRoleLevel(roleLevel);
        poolRoleInfo.setRoleSex(roleSex);
        poolRoleInfo.setRoleName(roleName);
        poolRoleInfo.setServerID(serverId);
        poolRoleInfo.setServerName(serverName);
        poolRoleInfo.setCustom(custom);
        // Both times go from milliseconds to whole seconds by integer division; for example
        // 12345678 ms becomes 12345, and the remainder is dropped.
        poolRoleInfo.setRoleCTime(Long.parseLong(roleCTime)/1000);
        poolRoleInfo.setPartyName(unionName);
        poolRoleInfo.setRoleType(roleType);
        poolRoleInfo.setRoleChangeTime(roleChangeTime/1000);
        poolRoleInfo.setVipLevel(vipLevel);
        poolRoleInfo.setDiamond(unbindedGold);
        poolRoleInfo.setMoneyType("钻石");
        //这个地方请与游戏端约定好用何种状态来表示不同角色数据
        if (eventId.equals(EventKey.ENTER_SERVER)) {
            poolRoleInfo.setCallType("1");
        } else if (eventId.equals(EventKey.CREATE_ROLE)) {
            poolRoleInfo.setCallType("2");
        } else if (eventId.equals(EventKey.LEVEL_UP)) {
            poolRoleInfo.setCallType("3");
        }

        PoolSdkHelper.submitRoleData(poolRoleInfo, new PoolRoleListener() {
            @Override
            public void onRoleDataSuccess(String custom) {
                System.out.println("提交角色数据成功  = " + custom);
            }
        });
    }

    @Override
    public void pay(Activity activity, IAPInfo iapInfo, Map<String, String> params) {
        // The price is truncated by the int cast before it becomes text; for example a price of
        // 6.99 is sent as 6.
        String amount = String.valueOf((int)iapInfo.getPrice());   //购买价格
        String productId = iapInfo.getProductId(); //商品Id
        String productName = iapInfo.getProductName(); //商品名称
        String roleId = params.get(ParamKey.ROLE_ID); //角色ID
        String roleLevel = params.get(ParamKey.ROLE_LEVEL);    //角色等级
        String roleName = params.get(ParamKey.ROLE_NAME); //角色名称
        String serverId = String.valueOf(iapInfo.getServerId());   //服务器ID
        String serverName = params.get(ParamKey.SERVER_NAME);    //服务器名称
        String exchange = String.valueOf(iapInfo.getMultiple());  //兑换比例
        // The game's order id is sent in the custom field; the server id and exchange ratio also
        // come from iapInfo rather than from params.
        String custom = String.valueOf(iapInfo.getOrderId());  //订单号作为自定义字段

        PoolPayInfo poolPayInfo = new PoolPayInfo();
        poolPayInfo.setAmount(amount);
        poolPayInfo.setServerID(serverId);
        poolPayInfo.setServerName(serverName);
        poolPayInfo.setRoleID(roleId);
        poolPayInfo.setRoleName(roleName);
        poolPayInfo.setRoleLevel(roleLevel);
        poolPayInfo.setProductID(productId);
        poolPayInfo.setProductName(productName);
        poolPayInfo.setProductDesc("购买钻石");
        poolPayInfo.setExchange(exchange);
        poolPayInfo.setCustom(custom);

        // Both pay results are only printed; this class never calls notifyIAPSucess or
        // notifyIAPFail, so the pay listener hears nothing from here.
        PoolSdkHelper.pay(poolPayInfo, new PoolPayListener() {
            @Override
            public void onPaySuccess(String custom) {
                System.out.println("支付成功  = " + custom);
            }

            @Override
            public void onPayFailed(String custom, String errorMsg) {
                System.out.println("支付失败  = " + custom + "; errorMsg = " + errorMsg);
            }
        });
        System.out.println("----amount = " + amount + "    productId = " + productId + "    productName = " + productName + "    roleId = " + roleId + "    roleLevel = " + roleLevel +
                "    roleName = " + roleName + "    serverId = " + serverId + "    serverName = " + serverName + "    exchange = " + exchange + "    custom = " + custom);
    }

    @Override
    public void FullpackUpdateBySDK(Activity activity) {
    }

    @Override
    public void showUserCenter() {

        // The channel center call is posted to the UI thread and does nothing when the channel has
        // no center; mMainActivity must already be set by onCreate or init.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(PoolSdkHelper.hasChannelCenter()){
                    PoolSdkHelper.openChannelCenter();
                }

            }
        });

    }

    @Override
    public void onPause(Activity activity) {
        PoolSdkHelper.onPause();
    }

    @Override
    public void onResume(Activity activity) {
        PoolSdkHelper.onResume();
    }

    @Override
    public void onStart(Activity activity) {
        PoolSdkHelper.onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        PoolSdkHelper.onRestart();
    }

    @Override
    public void onDestroy(Activity activity) {
        PoolSdkHelper.onDestroy();
        // The whole process is terminated right after the helper's destroy, so no later cleanup in
        // the app gets to run.
        System.exit(0);
    }

    @Override
    public void onCreate(Activity activity) {
        // Stores the activity here because doInitSdk passes mMainActivity to the helper's init,
        // which may run before init is called.
        mMainActivity = activity;
        // The pool config is loaded before the helper's init starts, and getQDKey and getQDCode
        // later read their values from it.
        PoolSdkConfig.readPoolSdkConfigData(mMainActivity);
        doInitSdk();
    }

    @Override
    public void onStop(Activity activity) {
        PoolSdkHelper.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        PoolSdkHelper.onNewIntent(intent);
    }

    @Override
    public void onWindowAttributesChanged(Activity activity, WindowManager.LayoutParams params) {
        PoolSdkHelper.onWindowAttributesChanged(params);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        PoolSdkHelper.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        PoolSdkHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity,Bundle savedInstanceState){
        PoolSdkHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        PoolSdkHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public void showExitDlg() {
        // The channel's own exit dialog is used only after init has finished and only if the
        // channel offers one; otherwise the base AlertDialog is shown.
        if(initFinish && PoolSdkHelper.hasExitDialog()){
            PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {

                @Override
                public void onDialogResult(int code, String msg) {
                    switch(code){
                        case 1: // 确认退出
                            // Only result code 1 finishes the activity; any other code leaves the
                            // game running.
                            mMainActivity.finish();
                            break;
                        default :
                            break;
                    }
                }
            });
        }else{
            super.showExitDlg();
        }

    }

}
