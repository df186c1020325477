/*
 * Reports whether the app currently holds the microphone recording permission; it only checks and
 * never requests it.
 */
package com.dralano.ketang.recordaudio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 录音权限检查
 */
public class AudioPermissionChecker {

    public static boolean isGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
