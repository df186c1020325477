/*
 * Stand-in for inuker BluetoothKit's BluetoothClient (com.inuker.bluetooth.library, not served here).
 * Bluetooth state and BLE support are read from the platform; a search runs the platform's BLE scanner
 * for the request's duration and hands each device it finds (address and advertising record) on.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

public class BluetoothClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchResponse searching;
    private BluetoothLeScanner scanner;
    private ScanCallback callback;
    private Runnable timeout;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBleSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** Starts a search on the main thread's side: each device found goes to the response until it stops. */
    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        searching = response;
        handler.post(response::onSearchStarted);
        if (scanner == null) {
            handler.post(() -> finish(response, false));
            return;
        }
        callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                ScanRecord record = result.getScanRecord();
                SearchResult found = new SearchResult(result.getDevice().getAddress(), record == null ? null : record.getBytes());
                handler.post(() -> {
                    if (searching == response) {
                        response.onDeviceFounded(found);
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.post(() -> finish(response, false));
            }
        };
        this.scanner = scanner;
        scanner.startScan(callback);
        timeout = () -> finish(response, false);
        // Runs one BLE scan for request.getDuration() ms and ignores the request's times, whereas
        // BluetoothKit repeats the search that many times before it reports the stop.
        handler.postDelayed(timeout, request.getDuration());
    }

    /** Cancels a search still running. */
    public void stopSearch() {
        if (searching != null) {
            finish(searching, true);
        }
    }

    private void finish(SearchResponse response, boolean canceled) {
        if (searching != response) {
            return;
        }
        searching = null;
        if (callback != null) {
            scanner.stopScan(callback);
            callback = null;
        }
        handler.removeCallbacks(timeout);
        handler.post(canceled ? response::onSearchCanceled : response::onSearchStopped);
    }
}
