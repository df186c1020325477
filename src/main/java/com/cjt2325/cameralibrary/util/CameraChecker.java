/*
 * Probes hardware before capture. One check opens a camera by id, writes its own parameters back
 * and releases it, returning true only if nothing threw. The other check starts a short audio
 * recording, reads one buffer and returns an int status whose values match the STATUS_OK,
 * STATUS_BUSY and STATUS_ERROR constants. Both checks release whatever they opened before
 * returning.
 */
package com.cjt2325.cameralibrary.util;

import android.hardware.Camera;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class CameraChecker {
    public static final int STATUS_ERROR = -2;
    public static final int STATUS_OK = 1;
    public static final int STATUS_BUSY = -1;

    public CameraChecker() {
    }

    /**
     * Synchronized on the class, so concurrent callers run this probe one at a time. The return
     * inside try still runs the finally block, so the camera is released on success as well as on
     * failure.
     */
    public static synchronized boolean isCameraAvailable(int cameraID) {
        Camera camera = null;
        boolean canUse = false;

        boolean result;
        try {
            camera = Camera.open(cameraID);
            Camera.Parameters parameters = camera.getParameters();
            // Writing the parameters back makes the probe fail on a camera that opens but rejects
            // configuration; any exception leaves the result false.
            camera.setParameters(parameters);
            canUse = true;
            return canUse;
        } catch (Exception e) {
            e.printStackTrace();
            result = canUse;
        } finally {
            if(camera != null) {
                camera.release();
            }

        }

        return result;
    }

    public static int checkAudioAvailable() {
        int bufferSize = AudioRecord.getMinBufferSize(44100, 16, 2);
        // The recorder's buffer is 100 times the minimum, but each read below asks for only
        // bufferSize shorts.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, 16, 2, bufferSize * 100);
        short[] pointBuffer = new short[bufferSize];
        boolean recording = false;

        try {
            audioRecord.startRecording();
            recording = true;
        } catch (Exception e) {
            audioRecord.release();
            return -2;
        }

        // Recording can start without an exception and still not be in the recording state; that
        // case is reported as busy (-1).
        if(audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            recording = false;
        }

        if(recording) {
            int readSize = audioRecord.read(pointBuffer, 0, pointBuffer.length);
            audioRecord.stop();
            audioRecord.release();
            // Zero, or a negative error code from read, means nothing usable was captured, so the
            // result is -2.
            if(readSize <= 0) {
                Logger.logVerbose("CheckAudioPermission", "录音的结果为空");
                return -2;
            } else {
                return 1;
            }
        } else {
            audioRecord.stop();
            audioRecord.release();
            Logger.logVerbose("CheckAudioPermission", "录音机被占用");
            return -1;
        }
    }
}
