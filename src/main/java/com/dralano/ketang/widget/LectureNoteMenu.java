/*
 * Shows a right-side dialog panel that lists a class's students so one can be picked and their pen
 * notes shown. onStart sizes the window and reads the "classBean" and "recordId" arguments. It
 * then fills the header and requests students matching the search box text. Each search edit sends
 * a new request, and an unfiltered result is cached in allStudents so that clearing the box
 * restores it at once. Tapping a student, or the screen-student row, does one of two things. If
 * that student's id matches LectureNoteFragment.currentNoteId, the panel just closes. Otherwise it
 * fetches their pen pages for the record and hands the student to OnNoteSelectedListener before
 * dismissing.
 */
package com.dralano.ketang.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.adatper.NoteStudentAdapter;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.NoteStudent;
import com.dralano.ketang.bean.PenPageBean;
import com.dralano.ketang.bean.event.HeartbeatEvent;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.ui.fragment.LectureNoteFragment;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import edu.dralano.ketang.R;

import java.util.List;

public class LectureNoteMenu extends DialogFragment
{
    /**
     * Inflated once and reused across later onCreateView calls, so the views bound in initViews
     * survive the dialog being shown again.
     */
    private View rootView;
    
    private TextView classNameView;
    
    private TextView screenStudentView;
    
    private LinearLayout screenStudentLayout;
    
    private EditTextWithClear searchBox;
    
    private TextView cancelSearchView;
    
    private RecyclerView studentList;
    
    private EmptyView emptyView;
    
    /**
     * 学生列表adapter
     */
    private NoteStudentAdapter studentAdapter;
    
    /**
     * 当前班级班级对象
     */
    private ClassBean classBean;
    
    /**
     * 当前课程录制Id
     */
    private int recordId;
    
    /**
     * Subscription of the latest student-list request; loadStudents disposes it before starting
     * another, and onDestroy disposes it when the fragment ends.
     */
    private Disposable classDisposable;
    
    /**
     * Same role as classDisposable, for the pen-page request made by loadNotes.
     */
    private Disposable noteDisposable;
    
    private CourseApi apiService;
    
    /**
     * Result of the last query made with an empty keyword. afterTextChanged puts it back into the
     * adapter as soon as the box is cleared, before the new request returns. It is null until such
     * a query has loaded.
     */
    private List<NoteStudent> allStudents;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable
            Bundle savedInstanceState)
    {
        // An existing view is first detached from its old parent, since a view can have only one
        // parent; initViews runs only on first inflation.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }
        else
        {
            rootView = inflater.inflate(R.layout.dialog_lecture_note_menu, container, false);
            initViews(rootView);
        }
        return rootView;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Disposing here keeps late responses from reaching onStudentsLoaded or onNotesLoaded
        // after the fragment is destroyed.
        if (classDisposable != null)
        {
            classDisposable.dispose();
        }
        if (noteDisposable != null)
        {
            noteDisposable.dispose();
        }
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, for the no-title
        // theme to take effect.
        this.setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme);
    }
    
    /**
     * Receives the chosen student; while it is null, item and screen-row taps do nothing.
     */
    private OnNoteSelectedListener listener;
    
    @Override
    public void onStart()
    {
        super.onStart();
        if (getDialog() != null)
        {
            Window window = getDialog().getWindow();
            if (window != null)
            {
                // Pins the panel to the right edge at full height and half the screen width plus
                // 18dp. For example, on a 1920px-wide screen at density 1.5, dip18 is 27 and the
                // width is 960 + 27 = 987px.
                DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int dip18 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, metrics);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.RIGHT;
                lp.width = metrics.widthPixels / 2 + dip18;
                lp.height = metrics.heightPixels;
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.Anim_RightAppear);
            }
            // Arguments are read on every start, so each showing reloads students using whatever
            // text is still in the search box.
            Bundle bundle = getArguments();
            if (bundle != null)
            {
                classBean = (ClassBean) bundle.getSerializable("classBean");
                recordId = bundle.getInt("recordId");
                if (classBean != null)
                {
                    classNameView.setText(
                            getString(R.string.dyna_note_class_name, classBean.getClassName(), classBean.getStudentNum()));
                    loadStudents(classBean.getClassId(), searchBox.getText().toString());
                }
            }
            // Refreshes the existing rows and the screen-student row each time the panel starts,
            // so both match current state.
            if (studentAdapter != null)
            {
                studentAdapter.notifyDataSetChanged();
            }
            updateScreenState();
        }
    }
    
    public void setListener(OnNoteSelectedListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * Uses the dialog's own showing flag when a dialog exists; before one is created, it falls
     * back to whether the fragment is added.
     */
    public boolean isShowing()
    {
        if (getDialog() != null)
        {
            return getDialog().isShowing();
        }
        else
        {
            return isAdded();
        }
    }
    
    /**
     * Disposes the previous student request so only the newest keyword's response is handled;
     * doOnSubscribe stores the new subscription. Depends on apiService, which initViews creates,
     * so it works only after onCreateView has run.
     */
    private void loadStudents(int classId, final String keyword)
    {
        if (classDisposable != null)
        {
            classDisposable.dispose();
        }
        apiService.getPenStudents(classId, keyword).compose(SchedulerTransformers.applySchedulers())
                .doOnSubscribe(this::setClassDisposable)
                .subscribe(new ResultObserver<ListResponse<NoteStudent>>(data -> onStudentsLoaded(keyword, data)));
    }
    
    /**
     * Binds views once per inflation, wires all click and text listeners, and creates apiService
     * last. The list stays hidden until onStudentsLoaded first makes it visible.
     */
    private void initViews(View view)
    {
        classNameView = view.findViewById(R.id.tv_class_name);
        screenStudentView = view.findViewById(R.id.tv_screen_student);
        screenStudentLayout = view.findViewById(R.id.ly_screen_student);
        searchBox = view.findViewById(R.id.edt_search_box);
        cancelSearchView = view.findViewById(R.id.tv_cancel_search);
        studentList = view.findViewById(R.id.rv_student_list);
        /*初始化时不显示*/
        studentList.setVisibility(View.GONE);
        // Three columns, with 15dp and 10dp spacing passed to AnswerInfoSpaceItemDecoration.
        studentList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int dip15 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        int dip10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        studentList.addItemDecoration(new AnswerInfoSpaceItemDecoration(dip15, dip10, false));
        studentAdapter = new NoteStudentAdapter();
        // The empty view's tip starts blank; showEmptyTip sets it whenever a query returns no
        // students.
        emptyView = new EmptyView(getContext()).setPictureAndTip(R.mipmap.ic_search_empty, "");
        studentAdapter.setEmptyView(emptyView);
        studentList.setAdapter(studentAdapter);
        studentAdapter.setOnItemClickListener(this::onItemClick);
        view.findViewById(R.id.btn_menu_handle).setOnClickListener(this::onBackClick);
        screenStudentView.setOnClickListener(this::onScreenClick);
        cancelSearchView.setOnClickListener(this::onCancelSearchClick);
        /*配置文本监听器*/
        searchBox.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                String keyword = s.toString();
                // An empty box shows the cached full list immediately and hides the cancel button.
                // In both branches, a request with the trimmed keyword follows, and its result
                // replaces what is shown.
                if (CommonUtil.isEmpty(keyword))
                {
                    studentAdapter.setNewData(allStudents);
                    cancelSearchView.setVisibility(View.GONE);
                }
                else
                {
                    cancelSearchView.setVisibility(View.VISIBLE);
                }
                loadStudents(classBean.getClassId(), keyword.trim());
            }
        });
        apiService =
                RetrofitClient.getInstance().createService(CourseApi.class);
    }
    
    /**
     * Chooses the empty-state message. With a keyword, the formatted search tip gets a colored
     * span from just after its first “ to its last ”, so the string resource must wrap the keyword
     * in those quotes. Without a keyword, a plain no-students tip is used.
     */
    private void showEmptyTip(String keyword)
    {
        if (CommonUtil.isNotEmpty(keyword))
        {
            /*设置空界面提示*/
            String tipString = getString(R.string.dyna_tip_search_empty, keyword);
            SpannableString spannableString = new SpannableString(tipString);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.CA)),
                    tipString.indexOf("“") + 1, tipString.lastIndexOf("”"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            emptyView.setTipText(spannableString);
        }
        else
        {
            emptyView.setTipText(getString(R.string.tip_note_student_empty));
        }
    }
    
    /**
     * 更新投屏学生信息显示状态
     */
    private void updateScreenState()
    {
        // The row is visible only while LectureNoteFragment holds an active student, and it shows
        // that student's name.
        if (LectureNoteFragment.activeStudent != null)
        {
            screenStudentView.setText(LectureNoteFragment.activeStudent.getName());
            screenStudentLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            screenStudentLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Taps are ignored while no listener is set. Only a pen status of 0 lets the student be
     * selected; any other status shows the offline toast naming the student.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        if (listener != null)
        {
            NoteStudent student = studentAdapter.getItem(position);
            if (student != null)
            {
                /*笔处于非连接状态不允许选中*/
                if (student.getPenStatus() == 0)
                {
                    handleStudentSelect(student);
                }
                else
                {
                    ToastUtil.showErrorToast(ElsApplication.getInstance(),
                            getString(R.string.dyna_pen_offline, student.getName()));
                }
            }
        }
    }
    
    /**
     * If the student's id equals LectureNoteFragment.currentNoteId, the panel posts a
     * HeartbeatEvent and closes without refetching. Any other student triggers loadNotes for the
     * current recordId.
     */
    private void handleStudentSelect(NoteStudent student)
    {
        if (student == null)
        {
            return;
        }
        if (student.getId() == LectureNoteFragment.currentNoteId)
        {
            /*关闭侧边栏*/
            EventBus.getDefault().post(new HeartbeatEvent());
            dismiss();
        }
        else
        {
            loadNotes(student, recordId);
        }
    }
    
    private void onBackClick(View view)
    {
        dismiss();
    }
    
    private void onScreenClick(View view)
    {
        // activeStudent may be null; handleStudentSelect then returns without doing anything.
        // Like item clicks, this does nothing until a listener is set.
        if (listener != null)
        {
            handleStudentSelect(LectureNoteFragment.activeStudent);
        }
    }
    
    private void onCancelSearchClick(View view)
    {
        searchBox.setText("");
    }
    
    /**
     * Fetches pen pages by the student's pen MAC and this recordId, disposing any earlier page
     * request first, so only the last chosen student's pages reach onNotesLoaded.
     */
    private void loadNotes(final NoteStudent student, int recordId)
    {
        if (noteDisposable != null)
        {
            noteDisposable.dispose();
        }
        apiService.getPenPages(student.getPenMac(), recordId).compose(SchedulerTransformers.applySchedulers())
                .doOnSubscribe(this::setNoteDisposable)
                .subscribe(new ResultObserver<List<PenPageBean>>(data -> onNotesLoaded(student, data)));
    }
    
    /**
     * A null or empty page list shows a toast and leaves the panel open. Otherwise, the pages are
     * stored on the student before the listener is called, so the listener sees them, and then the
     * panel closes.
     */
    private void onNotesLoaded(NoteStudent student, List data)
    {
        if (data == null || data.isEmpty())
        {
            ToastUtil.showErrorToast(ElsApplication.getInstance(), getString(R.string.dyna_note_empty, student.getName()));
            return;
        }
        student.setNoteList(data);
        listener.onNoteSelected(student);
        dismiss();
    }
    
    /**
     * Declared with throws Exception so it fits RxJava's Consumer signature, which doOnSubscribe
     * expects.
     */
    private void setClassDisposable(Disposable disposable) throws Exception
    {
        this.classDisposable = disposable;
    }
    
    private void setNoteDisposable(Disposable disposable) throws Exception
    {
        this.noteDisposable = disposable;
    }
    
    /**
     * Runs for every student response. An empty list sets the tip that the adapter's empty view
     * displays, and an empty keyword refreshes allStudents. The adapter then gets the keyword
     * together with the data, and the list becomes visible on the first result.
     */
    private void onStudentsLoaded(final String keyword, ListResponse<NoteStudent> data)
    {
        if (data.getList() == null || data.getList().isEmpty())
        {
            showEmptyTip(keyword);
        }
        /*保存学生完整信息*/
        if (CommonUtil.isEmpty(keyword))
        {
            allStudents = data.getList();
        }
        studentAdapter.setDataWithKeyword(keyword, data.getList());
        /*展示列表*/
        studentList.setVisibility(View.VISIBLE);
    }
    
    /**
     * Implemented by the host to receive a student whose note list onNotesLoaded has just filled.
     */
    public interface OnNoteSelectedListener
    {
        /**
         * 学生班级录播笔记刷新完毕
         */
        void onNoteSelected(NoteStudent student);
    }
}
