/*
 * Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode, not served here). The camera preview
 * is a device: this view draws the scan box and spots nothing from a camera. Decoding a QR code from a
 * picture file is real: ZXing (com.google.zxing:core) reads it off the main thread (Schedulers.io())
 * and the delegate gets the text, or null when there is none.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        /** text: the decoded text, or null when nothing was read. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** Longest side a picture is scaled down to before decoding. */
    private static final int MAX_PICTURE_SIZE = 1024;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Delegate mDelegate;
    private boolean mShowRect;
    private Disposable mDecodeTask;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Starts the preview, spots codes and shows the scan box. */
    public void startSpotAndShowRect() {
        mShowRect = true;
        invalidate();
    }

    /** Spots codes again (after a result stopped the spotting). */
    public void startSpot() {
        invalidate();
    }

    public void stopCamera() {
        mShowRect = false;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        if (mDecodeTask != null) {
            mDecodeTask.dispose();
        }
        mDelegate = null;
    }

    /** Reads a QR code from the picture at picturePath and reports it to the delegate. */
    public void decodeQRCode(final String picturePath) {
        if (mDecodeTask != null) {
            mDecodeTask.dispose();
        }
        mDecodeTask = Observable.fromCallable(() -> {
                    String text = decodePicture(picturePath);
                    return text == null ? "" : text;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> report(text.isEmpty() ? null : text), e -> report(null));
    }

    private void report(String result) {
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    private static String decodePicture(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_PICTURE_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result;
            try {
                result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            } catch (NotFoundException e) {
                result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            }
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowRect) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, boxPaint);
    }
}
