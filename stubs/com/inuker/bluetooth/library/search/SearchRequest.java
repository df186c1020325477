/*
 * Stand-in for inuker BluetoothKit's SearchRequest (com.inuker.bluetooth.library.search, not served
 * here): what to search for, and how long.
 */
package com.inuker.bluetooth.library.search;

public class SearchRequest {

    private final int duration;
    private final int times;

    private SearchRequest(int duration, int times) {
        this.duration = duration;
        this.times = times;
    }

    /** How long the search runs, in ms. */
    public int getDuration() {
        return duration;
    }

    public static class Builder {
        private int duration;
        private int times;

        /** BLE devices, for duration ms, times times. */
        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration, times);
        }
    }
}
