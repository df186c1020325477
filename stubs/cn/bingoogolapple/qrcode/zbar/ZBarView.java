/*
 * Stand-in for BGAQRCode's ZBarView (cn.bingoogolapple.qrcode.zbar, not served here): the QRCodeView
 * the layouts name; see QRCodeView for what is real and what is a stand-in.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
