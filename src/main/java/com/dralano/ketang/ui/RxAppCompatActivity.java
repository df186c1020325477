/*
 * AppCompatActivity that forwards its lifecycle and callback events to a Navi emitter, whose
 * listeners are registered through addListener. Most callbacks forward after super. Pause, stop
 * and destroy forward before super, so listeners are told while the activity is still running. The
 * lifecycle providers in the base activities receive these events through this NaviComponent.
 */
package com.dralano.ketang.ui;

import com.trello.navi2.Event;
import com.trello.navi2.NaviComponent;
import com.trello.navi2.internal.NaviEmitter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 将 Activity 的生命周期回调转发给事件分发器
 */
public abstract class RxAppCompatActivity extends AppCompatActivity implements NaviComponent {

    /**
     * Single emitter per activity: every forwarded callback and every listener registration goes
     * through it.
     */
    private final NaviEmitter lifecycleDelegate = NaviEmitter.createActivityEmitter();

    /**
     * handlesEvents, removeListener and addListener are final, so subclasses cannot bypass the delegate.
     */
    @Override
    public final boolean handlesEvents(Event... events) {
        return lifecycleDelegate.handlesEvents(events);
    }

    @Override
    public final <T> void removeListener(@NonNull com.trello.navi2.Listener<T> listener) {
        lifecycleDelegate.removeListener(listener);
    }

    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        lifecycleDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @CallSuper
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleDelegate.onAttachedToWindow();
    }

    @CallSuper
    @Override
    public void onBackPressed() {
        // super may already finish the activity; the emitter is told afterwards.
        super.onBackPressed();
        lifecycleDelegate.onBackPressed();
    }

    @CallSuper
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lifecycleDelegate.onConfigurationChanged(newConfig);
    }


    /**
     * Subclasses overriding these callbacks must call super, or the emitter never sees the event
     * and streams bound to it are not notified.
     */
    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleDelegate.onCreate(savedInstanceState);
    }


    @CallSuper
    @Override
    protected void onDestroy() {
        // Emitted before super so subscriptions bound to destroy are disposed while the activity
        // is still valid.
        lifecycleDelegate.onDestroy();
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lifecycleDelegate.onDetachedFromWindow();
    }


    @CallSuper
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lifecycleDelegate.onNewIntent(intent);
    }

    @CallSuper
    @Override
    protected void onPause() {
        // Sent before super.onPause, so pause listeners run while the activity is still resumed.
        lifecycleDelegate.onPause();
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        lifecycleDelegate.onPostCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        lifecycleDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @CallSuper
    @Override
    protected void onRestart() {
        super.onRestart();
        lifecycleDelegate.onRestart();
    }

    @CallSuper
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        lifecycleDelegate.onRestoreInstanceState(savedInstanceState);
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        lifecycleDelegate.onResume();
    }

    @CallSuper
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Listeners receive the same Bundle after super has written its state into it.
        lifecycleDelegate.onSaveInstanceState(outState);
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        lifecycleDelegate.onStart();
    }

    @CallSuper
    @Override
    protected void onStop() {
        lifecycleDelegate.onStop();
        super.onStop();
    }

    /**
     * Final like handlesEvents and removeListener, so every registration reaches the emitter.
     */
    @Override
    public final <T> void addListener(@NonNull Event<T> event, @NonNull com.trello.navi2.Listener<T> listener) {
        lifecycleDelegate.addListener(event, listener);
    }
}
