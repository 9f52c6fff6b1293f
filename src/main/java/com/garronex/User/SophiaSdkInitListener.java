/*
 * Reports how init ended: product info as JSON, or a failure code and message.
 */
package com.garronex.User;

import org.json.JSONObject;

public interface SophiaSdkInitListener {
    void onInitSuccess(JSONObject productInfo);

    void onInitFail(int code, String msg);
}
