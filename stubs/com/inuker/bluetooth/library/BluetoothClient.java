/*
 * Stand-in for inuker BluetoothKit's BluetoothClient (com.inuker.bluetooth.library, not served here).
 * Bluetooth state and BLE support are read from the platform; scanning for devices is not rebuilt: a
 * search starts, finds no device and stops.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

public class BluetoothClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchResponse searching;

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

    /** Starts a search: the response hears it start and, no device being found, stop. */
    public void search(SearchRequest request, final SearchResponse response) {
        searching = response;
        handler.post(() -> {
            response.onSearchStarted();
            if (searching == response) {
                searching = null;
                response.onSearchStopped();
            }
        });
    }

    /** Cancels a search still running. */
    public void stopSearch() {
        SearchResponse response = searching;
        searching = null;
        if (response != null) {
            handler.post(response::onSearchCanceled);
        }
    }
}
