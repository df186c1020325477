/*
 * Stand-in for inuker BluetoothKit's SearchResult (com.inuker.bluetooth.library.search, not served
 * here): a device found, with its advertising record.
 */
package com.inuker.bluetooth.library.search;

public class SearchResult {

    private final String address;
    public byte[] scanRecord;

    public SearchResult(String address, byte[] scanRecord) {
        this.address = address;
        this.scanRecord = scanRecord;
    }

    public String getAddress() {
        return address;
    }
}
