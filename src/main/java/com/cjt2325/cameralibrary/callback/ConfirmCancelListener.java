/*
 * Two callbacks: one for confirm and one for cancel.
 */
package com.cjt2325.cameralibrary.callback;

public interface ConfirmCancelListener {

    void onConfirm();

    void cancel();
}
