/*
 * Covers courseware made from files in the app's external files folder: listing by type,
 * selecting, previewing a video, uploading and the five-file limit. onPhone writes the files, and
 * openFileList goes from the home "+" button through SelectCourseWareActivity to the scanned
 * FileListActivity. Each upload test then reads the new course back through CourseApi and
 * downloads its page files with Http.get to compare sizes.
 */
package com.dralano.ketang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.FileListActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.SelectCourseWareActivity;
import com.dralano.ketang.ui.activity.SimpleVideoPlayerActivity;
import com.dralano.ketang.widget.UploadProgressDialog;

import edu.dralano.ketang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Courseware from files on the phone: documents, audio and video, uploaded with progress. */
@RunWith(RobolectricTestRunner.class)
public class FileWareTest {
    @Rule
    public TestEnv env = new TestEnv();

    private static CourseApi api() {
        return RetrofitClient.getInstance().createService(CourseApi.class);
    }

    /** A file the teacher keeps on the phone. */
    private static File onPhone(String name, int size) {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "课件/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Home, "+", then the menu entry: the file list it leads to, scanned. */
    private static FileListActivity openFileList(MainActivity main, String entry) {
        main.findViewById(R.id.iv_title_bar_right).performClick();
        TestEnv.settle();
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), entry);
        // Home starts SelectCourseWareActivity, which goes on to FileListActivity; each is taken
        // in turn as the next activity started.
        SelectCourseWareActivity select = AddWareTest.next(main, SelectCourseWareActivity.class);
        FileListActivity files = AddWareTest.next(select, FileListActivity.class);
        // the scan ends when the title shows the file type again
        TestEnv.waitUntil(() -> Ui.texts(Ui.layout(files)).contains(entry));
        return files;
    }

    @Test
    public void documentsMakeANewCourseWithProgress() {
        TestEnv.login("13812000021", System.currentTimeMillis());
        // Storage permission is granted before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        onPhone("第一课.pdf", 300000);
        onPhone("第二课.pdf", 200000);
        onPhone("备注.txt", 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        FileListActivity files = openFileList(main, "PDF");
        View root = Ui.layout(files);
        List<String> shown = Ui.texts(root);
        assertTrue(shown.contains("第一课.pdf"));
        // The PDF list leaves out the .txt file, and upload stays disabled until a file is picked.
        assertFalse(shown.contains("备注.txt"));
        View upload = Ui.find(root, "上传");
        assertFalse(upload.isEnabled());

        Ui.tap(root, "第一课.pdf");
        Ui.tap(root, "第二课.pdf");
        assertTrue(upload.isEnabled());
        upload.performClick();
        // The test waits for the file list to finish instead of settling for a fixed time.
        TestEnv.waitUntil(files::isFinishing);

        // The progress dialog is found by type among all shown dialogs rather than taken as the
        // latest one.
        UploadProgressDialog progress = (UploadProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof UploadProgressDialog).findFirst().get();
        ProgressBar bar = progress.findViewById(R.id.pb_upload);
        // Max and progress are both 200, so the bar ended full.
        assertEquals(200, bar.getMax());
        assertEquals(200, bar.getProgress());
        // The new course is the first on page 1; it has two pages, the first from the first file
        // tapped, which downloads as 300000 bytes.
        CourseBean course = api().getCourseList(1, 20, 0).blockingFirst().getData().getList().get(0);
        List<CourseContent> pages = api().getCourseDetail(course.getId(), 0).blockingFirst().getData().getList();
        assertEquals(2, pages.size());
        assertEquals("第一课.pdf", pages.get(0).getFileName());
        assertEquals(300000, Http.get(pages.get(0).getPicUrl()).length);
    }

    @Test
    public void videoIsPreviewedThenUploaded() {
        TestEnv.login("13812000022", System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File clip = onPhone("实验.mp4", 50000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        FileListActivity files = openFileList(main, "视频");
        RecyclerView list = files.findViewById(R.id.rv_file_list);
        View row = Ui.row(list, "实验.mp4");
        // The thumbnail opens the player with the local file path as "url", while a tap on the
        // rest of the row, further down, selects the file.
        row.findViewById(R.id.ly_thumbnail).performClick();
        SimpleVideoPlayerActivity player = AddWareTest.next(files, SimpleVideoPlayerActivity.class);
        assertEquals(clip.getPath(), player.getIntent().getStringExtra("url"));
        player.findViewById(R.id.iv_close).performClick();
        assertTrue(player.isFinishing());

        row.performClick();
        Ui.tap(Ui.layout(files), "上传");
        TestEnv.waitUntil(files::isFinishing);
        CourseBean course = api().getCourseList(1, 20, 0).blockingFirst().getData().getList().get(0);
        List<CourseContent> pages = api().getCourseDetail(course.getId(), 0).blockingFirst().getData().getList();
        assertEquals(1, pages.size());
        // One page, typed as video, whose downloaded bytes match the 50000 written.
        assertEquals(CourseContent.TYPE_VIDEO, pages.get(0).getType());
        assertEquals(clip.length(), Http.get(pages.get(0).getPicUrl()).length);
    }

    @Test
    public void atMostFiveFilesAtOnce() {
        TestEnv.login("13812000023", System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 1; i <= 6; i++) {
            onPhone("第" + i + "讲.pptx", 10);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        FileListActivity files = openFileList(main, "PPT");
        View root = Ui.layout(files);
        for (int i = 1; i <= 6; i++) {
            // Six taps: the first five select, and the sixth is refused with a toast.
            Ui.tap(root, "第" + i + "讲.pptx");
        }
        assertEquals("最多可选取5个文件", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        RecyclerView list = files.findViewById(R.id.rv_file_list);
        assertTrue(Ui.row(list, "第5讲.pptx").findViewById(R.id.cb_select).isSelected());
        assertFalse(Ui.row(list, "第6讲.pptx").findViewById(R.id.cb_select).isSelected());
    }
}
