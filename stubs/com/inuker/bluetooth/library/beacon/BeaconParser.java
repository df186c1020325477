/*
 * Stand-in for inuker BluetoothKit's BeaconParser (com.inuker.bluetooth.library.beacon, not served
 * here): reads unsigned bytes of an AD structure's data.
 */
package com.inuker.bluetooth.library.beacon;

public class BeaconParser {

    private final byte[] bytes;
    private int position;

    public BeaconParser(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The byte at the position, 0 to 255. */
    public int readByte() {
        return bytes[position] & 0xff;
    }
}
