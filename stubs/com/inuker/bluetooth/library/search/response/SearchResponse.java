/*
 * Stand-in for inuker BluetoothKit's SearchResponse (com.inuker.bluetooth.library.search.response, not
 * served here).
 */
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {

    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
