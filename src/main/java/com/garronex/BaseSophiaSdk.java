/*
 * Abstract base for a channel SDK adapter. It holds the main activity, a config map and three
 * optional listeners, and subclasses implement login, payment, role-data reporting and the
 * activity lifecycle hooks. The game calls the setters and then init, which stores the activity
 * and config and then calls the subclass's initSdk. Subclasses report outcomes back through the
 * notify methods, which forward to whichever listener is set. Several hooks have empty or
 * fixed-value defaults, so a subclass overrides only what its channel needs.
 */
package com.garronex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.garronex.IAP.IAPInfo;
import com.garronex.IAP.SophiaSdkPayListener;
import com.garronex.User.SophiaSdkInitListener;
import com.garronex.User.SophiaSdkLoginListener;
import com.garronex.User.SophiaSdkUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseSophiaSdk {
	protected SophiaSdkLoginListener mLoginListener = null;						//登录消息监听
	protected SophiaSdkPayListener mPayListener = null;							//充值消息监听
	protected SophiaSdkInitListener mInitListener = null;						//初始化消息监听
	protected Activity mMainActivity = null;									//记录mainActivity
	/**
	 * init and SaveActivityAndConfig replace this map outright rather than merging into it, so
	 * passing a null config leaves this field null.
	 */
	protected Map<String, String> mConfig = new HashMap<String, String>();		//记录配置文件

	//设置登录消息监听
	public void setLoginListener(SophiaSdkLoginListener listener) {
		mLoginListener = listener;
	}

	//设置充值消息监听
	public void setPayListener(SophiaSdkPayListener listener) {
		mPayListener = listener;
	}

	//设置初始化消息监听
	public void setInitListener(SophiaSdkInitListener listener) {
		mInitListener = listener;
	}

	//初始化BaseSophiaSdk
	public void init(Activity mainActivity, Map<String, String> config) {
		mMainActivity = mainActivity;
		mConfig = config;
		// Runs only after both fields are assigned, so an initSdk override can already use
		// mMainActivity and mConfig.
		initSdk();
	}

	//保存activity和config
	public void SaveActivityAndConfig(Activity mainActivity, Map<String, String> config){
		// Makes the same two assignments as init but never calls initSdk, for callers that need
		// the fields set without starting the SDK.
		mMainActivity = mainActivity;
		mConfig = config;
	}

	public abstract void onCreate(Activity activity);
	public abstract void onStart(Activity activity);
	public abstract void onRestart(Activity activity);
	public abstract void onResume(Activity activity);
	public abstract void onPause(Activity activity);
	public abstract void onStop(Activity activity);
	public abstract void onDestroy(Activity activity);


	public abstract void logout(Activity activity);


	public abstract void login(Map<String, String> params);

	public abstract boolean isLogin();

	public abstract String getUserId();

	/**
	 * Along with getQDKey and getQDCode, this returns the empty string unless a subclass overrides
	 * it.
	 */
	public String getChannelId() {
		return "";
	}

	public String getQDKey() {
		return "";
	}

	public String getQDCode() {
		return "";
	}


	public abstract void submitGameData(Activity activity, String eventId, Map<String, String> data);

	public abstract void pay(Activity activity, IAPInfo iapInfo, Map<String, String> params);


	public abstract void FullpackUpdateBySDK(Activity activity);

	public abstract void showUserCenter();

	public void showExitDlg(){
		// A subclass that overrides showExitDlg can fall back to the plain dialog by calling
		// super.showExitDlg(), which lands here.
		onShowExitDlg();
	}

	// 弹出退出dlg
	public void onShowExitDlg() {
		// The dialog needs an activity as its context, so nothing is shown until init,
		// SaveActivityAndConfig or a subclass has set mMainActivity.
		if(mMainActivity != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mMainActivity)
					.setTitle("提示")
					.setMessage("确定要退出吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Only the positive button finishes the stored activity; the negative
							// button just dismisses the dialog and the game keeps running.
							mMainActivity.finish();
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.show();
		}
	}

	public abstract void onActivityResult(int requestCode,
                                          int resultCode, Intent data);

	public abstract void onNewIntent(Intent intent);

	public abstract void onWindowAttributesChanged(Activity activity, WindowManager.LayoutParams params);

	public void onWindowFocusChanged(Activity context, boolean focus) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public abstract void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public boolean needShowUserCenter() {
		return false;
	}

	/**
	 * Called from init once the activity and config are stored; subclasses start or resume their
	 * channel SDK work here.
	 */
	protected abstract void initSdk();

	// 登录消息回调
	public void notifyLoginSuccess(SophiaSdkUser u, String extra) {
		// Each notify method checks its listener for null first, so events raised before the
		// matching setter is called are dropped, not queued.
		if (mLoginListener != null) {
			mLoginListener.onLoginSuccess(u, extra);
		}
	}

	// 登录失败消息回调
	public void notifyLoginFail(int code, String msg) {
		if (mLoginListener != null) {
			mLoginListener.onLoginFail(code, msg);
		}
	}

	// 注销消息回调
	public void notifyLogoutSuccess(boolean showSDKLogin) {
		if (mLoginListener != null) {
			mLoginListener.onLogout(showSDKLogin);
		}
	}

	public void notifyLogoutClearAuthData(){
		if (mLoginListener != null) {
			mLoginListener.onLogoutClearAuthData();
		}
	}

	//充值消息回调
	public void notifyIAPSucess(String orderId) {
		if (mPayListener != null) {
			mPayListener.onSuccess(orderId);
		}
	}

	//充值消息回调
	public void notifyIAPFail(int code, String msg) {
		if (mPayListener != null) {
			mPayListener.onFailed(code,msg);
		}
	}

	//初始化消息回调
	public void notifyInitSuccess(JSONObject productInfo) {
		if (mInitListener != null) {
			mInitListener.onInitSuccess(productInfo);
		}
	}

	//初始化消息回调
	public void notifyInitFail(int code, String msg) {
		if (mInitListener != null) {
			mInitListener.onInitFail(code, msg);
		}
	}

}
