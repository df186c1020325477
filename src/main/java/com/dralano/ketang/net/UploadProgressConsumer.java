package com.dralano.ketang.net;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.functions.Consumer;

/**
 * Combines progress of several uploads into one rate from 0 to totalCount * 100.
 */
public abstract class UploadProgressConsumer<T> implements Consumer<T> {

    private int lastPercent = -1;
    private int totalCount;
    private int completedCount;

    public abstract void onRateChanged(int rate, int completedCount, int totalCount);

    private void dispatchProgress(final int rate) {
        onRateChanged(rate, completedCount, totalCount);
    }

    public final void addTask() {
        ++totalCount;
    }

    /**
     * contentLength must be positive; zero throws ArithmeticException from the long division.
     */
    public void onProgress(long uploaded, long contentLength) {
        // For example, 512 of 1024 bytes gives 50.
        final int percent = Math.min((int)(uploaded * 100 / contentLength), 100);
        // Repeated percentages are skipped, so each value is sent at most once.
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;

        // Overall rate: each finished file counts 100, plus the current file's percent
        int rate = completedCount * 100 + percent;

        // Counted after the rate is taken, so a file finishing reports its own 100, not the next
        // file's start.
        if (percent == 100) {
            ++completedCount;
            // The next file starts fresh, so its first report is not taken as a repeat.
            lastPercent = -1;
            // Capped so the rate can't pass totalCount * 100.
            completedCount = Math.min(completedCount, totalCount);
        }

        // Callbacks run on the main thread; the rate is fixed now, but the counts are read at
        // delivery.
        new Handler(Looper.getMainLooper()).post(() -> dispatchProgress(rate));
    }

}
