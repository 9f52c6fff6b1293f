/*
 * Reports how a purchase ended: its order id, or a failure code and message.
 */
package com.garronex.IAP;

public interface SophiaSdkPayListener {
    void onSuccess(String orderId);

    void onFailed(int code, String msg);
}
