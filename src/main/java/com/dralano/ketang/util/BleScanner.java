/*
 * Scans for BLE advertisements, reads attendance records from three manufacturer-data layouts, and
 * uploads each new record to the server as a one-element JSON batch. startScan checks that
 * Bluetooth is on and supports BLE, then starts one search at a time. Each found device is parsed
 * in onDeviceFounded, which picks a layout from bytes 4–6 of the payload. Records pass through
 * isNewSequence so that a repeated counter from the same MAC is not uploaded twice. The per-MAC
 * cache is cleared whenever a search starts, stops or is cancelled.
 */
package com.dralano.ketang.util;

import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bean.SmartCardBean;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.api.SmartCardApi;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.beacon.BeaconItem;
import com.inuker.bluetooth.library.beacon.BeaconParser;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BleScanner {
    private final String tag = getClass().getSimpleName();
    /**
     * Last attendance counter string seen per colon-free MAC address; it is written by
     * isNewSequence and emptied by the search callbacks.
     */
    private final HashMap<String, String> seqCache = new HashMap<>();
    private final Gson gson = new Gson();
    private final BluetoothClient bluetoothClient = new BluetoothClient(ElsApplication.getInstance());
    private final SmartCardApi service = RetrofitClient.getInstance().createService(SmartCardApi.class);
    /**
     * Set when a search is started and cleared by onSearchStopped or onSearchCanceled, so a second
     * startScan during a search does nothing.
     */
    private boolean scanning;

    private BleScanner() {
    }

    public static BleScanner getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Upload errors are only logged; the true result is handed back to ResultObserver.
     */
    private boolean handleError(ResponseException throwable) {
        Logger.t(tag).e("throwable===" + throwable);
        return true;
    }

    private void uploadSmartCard(@NonNull SmartCardBean smartCardB) {
        List<SmartCardBean> list = new ArrayList<>();
        list.add(smartCardB);
        // Wraps the single bean in a list, so the body is a JSON array of one element, and
        // subscribes on the io scheduler so the network call leaves the caller's thread.
        service.submitSmartCardBatch(gson.toJson(list)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResultObserver(this::handleError));
    }

    /**
     * 新序列号返回true,否则返回false
     *
     * @param mac     设备mac地址
     * @param seqStr  设备序列号
     * @return 新序列号返回true, 否则返回false
     */
    public boolean isNewSequence(String mac, String seqStr) {
        // Returns false only when this MAC is cached with an equal string. For example, "0b" then
        // "0b" gives true and then false, while "0b" then "0c" gives true both times. Each true
        // result also overwrites the cache entry.
        if (seqCache.containsKey(mac) && seqStr.equals(seqCache.get(mac))) return false;
        seqCache.put(mac, seqStr);
        return true;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothClient.isBluetoothOpened();
    }

    public boolean isBleSupported() {
        return bluetoothClient.isBleSupported();
    }

    /**
     * 开始扫描
     */
    public void startScan() {
        // Logs and returns without starting a search when Bluetooth is off or BLE is unsupported;
        // scanning stays false in both cases.
        if (!bluetoothClient.isBluetoothOpened()) {
            Logger.t(tag).e("----Bluetooth is closed----");
            return;
        }
        if (!bluetoothClient.isBleSupported()) {
            Logger.t(tag).e("----Bluetooth is not support BLE-----");
            return;
        }

        if (scanning) return;

        scanning = true;
        // 300000 ms is five minutes of LE search.
        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(300000, 48).build();//time单位毫秒
        bluetoothClient.search(request, new com.inuker.bluetooth.library.search.response.SearchResponse() {
            @Override
            public void onDeviceFounded(SearchResult device) {
                // Colons are removed, so "AA:BB:CC:DD:EE:FF" becomes the cache key and upload
                // value "AABBCCDDEEFF".
                String mac = device.getAddress().replace(":", "");
                Beacon ads = new Beacon(device.scanRecord);
                List<BeaconItem> adItems = ads.mItems;
                for (BeaconItem adItem : adItems) {
                    // adLength包含了类型字节和广播内容的总长度
                    int adLength = adItem.len;
                    int adType = adItem.type;
                    byte[] data = adItem.bytes;
                    // 只处理长度为26的厂商自定义数据(0xFF)
                    if (adLength != 26 || adType != 255 || data.length != 25)
                        continue;
                    // The length of 26 counts the type byte plus 25 payload bytes, so the offsets
                    // below (up to 23) index into the 25-byte data array.
                    BeaconParser bytes = new BeaconParser(data);
                    bytes.setPosition(4);
                    int c1 = bytes.readByte();
                    bytes.setPosition(5);
                    int c2 = bytes.readByte();
                    bytes.setPosition(6);
                    int c3 = bytes.readByte();
                    // Bytes 4–6 as six lowercase hex digits select the B layout, the C layout, or,
                    // for any other value, the A layout.
                    String prefix = String.format("%02x%02x%02x", c1, c2, c3);
                    if ("6c6958".equals(prefix)) {  //B type
                        bytes.setPosition(13);
                        // The counter is the top five bits of byte 13. For example, 0x58 (88) >> 3
                        // = 11, and 11 & 0x1f = 11, which is formatted as "0b".
                        int attendanceTimes = (bytes.readByte() >> 3) & 0x1f;
                        if (attendanceTimes == 0) {
                            // A zero counter leaves the item loop, so nothing is uploaded for this
                            // scan record.
                            break;
                        }
                        String attendanceTimesStr = String.format("%02x", attendanceTimes);

                        // The dedup key for B is only the counter, so the same card re-advertising
                        // an unchanged count is uploaded once per search.
                        if (isNewSequence(mac, attendanceTimesStr)) {
                            bytes.setPosition(8);
                            int b_b1 = bytes.readByte();
                            bytes.setPosition(9);
                            int b_b2 = bytes.readByte();
                            bytes.setPosition(10);
                            int b_b3 = bytes.readByte();
                            bytes.setPosition(11);
                            int b_b4 = bytes.readByte();
                            // Bytes 8–11 as eight uppercase hex digits, for example 0x12 0xAB 0x00
                            // 0x07 gives "12AB0007".
                            String hardwareCode = String.format("%02X%02X%02X%02X", b_b1, b_b2, b_b3, b_b4);
                            //硬件ID
                            byte[] rbHardwareId = Arrays.copyOfRange(data, 13, 21);

                            // An empty mobile is sent when no valid session exists.
                            String mobile = UserSession.isLoggedIn()?UserSession.getCurrentUser().getMobile():"";
                            SmartCardBean smartCardB = SmartCardBean.newSmartCardBeanB(mac
                                    ,hardwareCode, attendanceTimesStr, mobile, rbHardwareId);
                            //上传服务器
                            uploadSmartCard(smartCardB);
                        }
                    } else if ("6c5147".equals(prefix)) { //C type
                        bytes.setPosition(15);

                        // The counter is the low five bits of byte 15. For example, 0x2b & 0x1f =
                        // 11, formatted as "0b".
                        int attendanceTimes = bytes.readByte() & 0x1f;

                        if (attendanceTimes == 0) {
                            break;
                        }
                        String attendanceTimesStr = String.format("%02x", attendanceTimes);

                        // As with B, the key is only the counter; the hardware ID here is bytes 15
                        // through 22.
                        if (isNewSequence(mac, attendanceTimesStr)) {
                            //硬件ID
                            byte[] rbHardwareId = Arrays.copyOfRange(data, 15, 23);

                            String mobile = UserSession.isLoggedIn()?UserSession.getCurrentUser().getMobile():"";
                            SmartCardBean smartCardC = SmartCardBean.newSmartCardBeanC(mac
                                    , attendanceTimesStr, mobile, rbHardwareId);
                            //上传服务器
                            uploadSmartCard(smartCardC);
                        }
                    } else { //A type

                        bytes.setPosition(20);
                        int flag = bytes.readByte();
                        // Byte 20 doubles as a stop flag (zero ends the loop) and as the low half
                        // of the counter string.
                        if (flag == 0) {
                            break;
                        }
                        bytes.setPosition(21);
                        int a1 = bytes.readByte();

                        // Byte 21 comes first. For example, a1 = 0x01 and flag = 0x02 give "0102".
                        String attendanceTimesStr = String.format("%02x%02x", a1, flag);

                        if (isNewSequence(mac, attendanceTimesStr)) {
                            bytes.setPosition(22);
                            int ts1 = bytes.readByte();
                            bytes.setPosition(23);
                            int ts2 = bytes.readByte();
                            // The two bytes are written in reverse order. For example, byte 22 =
                            // 0x34 and byte 23 = 0x12 give "1234".
                            String timeStamp = String.format("%02x%02x", ts2, ts1);
                            String mobile = UserSession.isLoggedIn()?UserSession.getCurrentUser().getMobile():"";
                            SmartCardBean smartCardA = SmartCardBean.newSmartCardBeanA(mac
                                    , attendanceTimesStr, mobile, timeStamp);
                            //上传服务器
                            uploadSmartCard(smartCardA);
                        }
                    }
                    // Once a 26-byte 0xFF item has been handled, the remaining items of this
                    // record are not examined.
                    break;
                }

            }

            @Override
            public void onSearchCanceled() {
                // Resetting the flag and cache lets the next startScan begin a new search with
                // fresh dedup state.
                scanning = false;
                seqCache.clear();
                Logger.t(tag).e("======onSearchCanceled========");
            }

            @Override
            public void onSearchStopped() {
                scanning = false;
                seqCache.clear();
                Logger.t(tag).e("======onSearchStopped========");
            }

            @Override
            public void onSearchStarted() {
                // The cache is cleared on start as well, so records seen in an earlier search are
                // uploaded again.
                seqCache.clear();
                Logger.t(tag).i("======onSearchStarted========");
            }
        });
    }

    public void stopScan() {
        // scanning is reset by the stop or cancel callback rather than here.
        bluetoothClient.stopSearch();
    }

    public interface ScanCallback {
        void onSmartCard(String mac, String accountNo);
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once.
     */
    private static class SingletonHolder {
        static BleScanner instance = new BleScanner();
    }
}
