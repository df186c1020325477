/*
 * Callback interface with one method that takes no arguments and reports an action.
 */
package com.cjt2325.cameralibrary.callback;

public interface ActionCallback {

    void onAction();
}
