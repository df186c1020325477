/*
 * Stand-in for inuker BluetoothKit's BeaconItem (com.inuker.bluetooth.library.beacon, not served here):
 * one AD structure of an advertising record.
 */
package com.inuker.bluetooth.library.beacon;

public class BeaconItem {

    /** Length of type and data together. */
    public int len;
    public int type;
    public byte[] bytes;
}
