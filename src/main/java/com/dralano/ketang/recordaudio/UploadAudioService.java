/*
 * Work runs on the IntentService's background thread, one intent after another, which lets upload
 * block on the network request. Each upload sends one record folder's segments in numeric order.
 */
package com.dralano.ketang.recordaudio;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dralano.ketang.api.UploadApi;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.util.FileUtils2;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传课程录音：把 AudioRecorder 录下的各段（audio/记录id/序号.m4a）按序号作为 "files" 上传，
 * 服务器接收后删除。不带记录 id 启动时上传所有未上传的记录，正在录的记录除外。
 */
public class UploadAudioService extends IntentService {
    private static final String EXTRA_RECORD_ID = "recordId";

    public UploadAudioService() {
        super("UploadAudioService");
    }

    public static void start(Context context, Integer recordId) {
        Intent intent = new Intent(context, UploadAudioService.class);
        // A null id leaves the extra out, which onHandleIntent reads as a request to scan all
        // folders.
        if (recordId != null) {
            intent.putExtra(EXTRA_RECORD_ID, recordId.intValue());
        }
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_RECORD_ID)) {
            upload(intent.getIntExtra(EXTRA_RECORD_ID, 0));
            return;
        }
        // The parent of record 0's folder is the audio root. Only its subdirectories are listed,
        // and a missing root gives null.
        File[] recordDirs = AudioRecorder.getRecordDir(0).getParentFile().listFiles(File::isDirectory);
        if (recordDirs == null) {
            return;
        }
        for (File dir : recordDirs) {
            try {
                int recordId = Integer.parseInt(dir.getName());
                // Skipping the active record keeps its segments from being sent and deleted while
                // they are still being written.
                if (recordId != AudioRecorder.getInstance().getRecordId()) {
                    upload(recordId);
                }
            } catch (NumberFormatException ignored) {
                // not a record directory
            }
        }
    }

    private void upload(int recordId) {
        File dir = AudioRecorder.getRecordDir(recordId);
        File[] segments = dir.listFiles((d, name) -> name.endsWith(".m4a"));
        if (segments == null || segments.length == 0) {
            return;
        }
        // A plain name sort would put 10.m4a before 2.m4a, so files are ordered by their parsed
        // number instead.
        Arrays.sort(segments, (a, b) -> segmentNumber(a) - segmentNumber(b));
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File segment : segments) {
            parts.add(MultipartBody.Part.createFormData("files", segment.getName(),
                    RequestBody.create(MediaType.parse("audio/mp4"), segment)));
        }
        try {
            ApiResponse<String> response = RetrofitClient.getInstance().createService(UploadApi.class)
                    .uploadAudio(recordId, parts).blockingFirst();
            if (response.isSuccess()) {
                FileUtils2.deleteRecursively(dir);
            }
        } catch (RuntimeException e) {
            // kept on disk; the next start of the service tries again
            Logger.t("UploadAudio").e(e, "recordId=" + recordId);
        }
    }

    private static int segmentNumber(File segment) {
        String name = segment.getName();
        try {
            // The .m4a filter guarantees a dot; a name like a.m4a, whose prefix is not a number,
            // sorts as 0.
            return Integer.parseInt(name.substring(0, name.indexOf('.')));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
