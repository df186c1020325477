package com.dralano.ketang.ui;

import a.n.a.b_2;
import a.n.a.d_2;
import a.n.a.f.c_2;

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
public abstract class RxAppCompatActivity extends AppCompatActivity implements d_2 {

    /**
     * One delegate per activity. All listener registration passes straight to it.
     */
    private final c_2 lifecycleDelegate = c_2.a();

    /**
     * G, a1 and q1 are final, so subclasses cannot bypass the delegate.
     */
    @Override
    public final boolean G(b_2... events) {
        return lifecycleDelegate.G(events);
    }

    @Override
    public final <T> void a1(@NonNull a.n.a.c_2<T> listener) {
        lifecycleDelegate.a1(listener);
    }

    /**
     * Overrides must call super, or the delegate never sees the event.
     */
    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        lifecycleDelegate.f(requestCode, resultCode, data);
    }

    @CallSuper
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleDelegate.i();
    }

    @CallSuper
    @Override
    public void onBackPressed() {
        // The delegate is told after super.onBackPressed, which may already have finished the
        // activity.
        super.onBackPressed();
        lifecycleDelegate.j();
    }

    @CallSuper
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lifecycleDelegate.k(newConfig);
    }


    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleDelegate.l(savedInstanceState);
    }


    /**
     * For destroy, pause and stop, the delegate is notified before super runs. For creating,
     * starting and resuming callbacks, it is notified after super.
     */
    @CallSuper
    @Override
    protected void onDestroy() {
        lifecycleDelegate.o();
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lifecycleDelegate.r();
    }


    @CallSuper
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lifecycleDelegate.s(intent);
    }

    @CallSuper
    @Override
    protected void onPause() {
        lifecycleDelegate.t();
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        lifecycleDelegate.u(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        lifecycleDelegate.w(requestCode, permissions, grantResults);
    }

    @CallSuper
    @Override
    protected void onRestart() {
        super.onRestart();
        lifecycleDelegate.x();
    }

    @CallSuper
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        lifecycleDelegate.y(savedInstanceState);
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        lifecycleDelegate.A();
    }

    @CallSuper
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleDelegate.B(outState);
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        lifecycleDelegate.D();
    }

    @CallSuper
    @Override
    protected void onStop() {
        lifecycleDelegate.E();
        super.onStop();
    }

    @Override
    public final <T> void q1(@NonNull b_2<T> event, @NonNull a.n.a.c_2<T> listener) {
        lifecycleDelegate.q1(event, listener);
    }
}
