/*
 * Keeps one process-wide recorder that writes a class recording as numbered segment files. start
 * ends any current recording and opens the first segment, and pause closes the running segment.
 * resume opens the next number. stop closes the segment, clears the record id and starts the
 * upload service for that id. Every public method is synchronized on the single instance, so one
 * thread at a time changes the state.
 */
package com.dralano.ketang.recordaudio;

import android.media.MediaRecorder;

import com.dralano.ketang.ElsApplication;

import java.io.File;
import java.io.IOException;

/**
 * 录制上课的声音：每段录音存为 audio/记录id/序号.m4a，暂停结束一段，继续开始下一段；
 * 停止后交给 UploadAudioService 上传。
 */
public class AudioRecorder {

    private static final AudioRecorder instance = new AudioRecorder();

    private MediaRecorder recorder;
    private int recordId;
    /**
     * Number of the last segment file opened; resume increments it before naming the file, so the
     * first file is 1.m4a.
     */
    private int segment;

    public static AudioRecorder getInstance() {
        return instance;
    }

    public static File getRecordDir(int recordId) {
        return new File(new File(ElsApplication.getInstance().getFilesDir(), "audio"), String.valueOf(recordId));
    }

    public synchronized void start(int recordId) {
        stop();
        this.recordId = recordId;
        segment = 0;
        resume();
    }

    public synchronized void pause() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // a segment stopped right after its start holds no audio
            }
            recorder.release();
            recorder = null;
        }
    }

    public synchronized void resume() {
        // Record id 0 means no recording is active, and a live recorder means a segment is already
        // running, so repeated resume calls open no extra file.
        if (recordId == 0 || recorder != null) {
            return;
        }
        File dir = getRecordDir(recordId);
        dir.mkdirs();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(new File(dir, (++segment) + ".m4a").getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On any setup or start failure the recorder is released and cleared, as after pause.
            // The segment number has already advanced, so the next resume uses a new file name.
            recorder.release();
            recorder = null;
        }
    }

    public synchronized void stop() {
        if (recordId == 0) {
            return;
        }
        pause();
        int finished = recordId;
        recordId = 0;
        UploadAudioService.start(ElsApplication.getInstance(), finished);
    }

    public synchronized int getRecordId() {
        return recordId;
    }
}
