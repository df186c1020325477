/*
 * Stand-in for inuker BluetoothKit's Beacon (com.inuker.bluetooth.library.beacon, not served here): an
 * advertising record split into its AD structures (length byte, type byte, data).
 */
package com.inuker.bluetooth.library.beacon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Beacon {

    public List<BeaconItem> mItems = new ArrayList<>();

    public Beacon(byte[] scanRecord) {
        int index = 0;
        while (scanRecord != null && index < scanRecord.length) {
            int len = scanRecord[index] & 0xff;
            if (len == 0 || index + len >= scanRecord.length) {
                break;
            }
            BeaconItem item = new BeaconItem();
            item.len = len;
            item.type = scanRecord[index + 1] & 0xff;
            item.bytes = Arrays.copyOfRange(scanRecord, index + 2, index + 1 + len);
            mItems.add(item);
            index += len + 1;
        }
    }
}
