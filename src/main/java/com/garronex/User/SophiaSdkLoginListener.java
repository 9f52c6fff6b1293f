/*
 * Receives login results and logouts, plus a separate signal to clear stored auth data.
 */
package com.garronex.User;

public interface SophiaSdkLoginListener {
    void onLoginSuccess(SophiaSdkUser u, String extra);

    void onLoginFail(int code, String msg);

    void onLogout(boolean showSDKLogin);

    void onLogoutClearAuthData();
}
