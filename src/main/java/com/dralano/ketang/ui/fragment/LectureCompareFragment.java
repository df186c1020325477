/*
 * Shows up to four course images side by side, lets the user draw on them, zoom them and run a
 * "choose one" answer round, and mirrors each action to the other end through WebSocketClient2.
 * initData binds the views, reads wareId and recordId from the arguments, builds the SelectDialog
 * whose selection feeds showCompareImages, and asks for a first refresh 100 ms later. Menu and
 * brush callbacks either send socket requests directly or go through AnswerPresenter, whose
 * showAnswerResult callback stores questionId. AnswerEvent and WhiteboardEvent arrive from
 * EventBus on the main thread and drive the same brush and answer methods as the local menu. A
 * nonzero questionId marks an active chosen question, and cancelChosenQuestion clears it on reset
 * and on close.
 */
package com.dralano.ketang.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.DrawLine;
import com.dralano.ketang.bean.ImageTransform;
import com.dralano.ketang.bean.ScaleTransBean;
import com.dralano.ketang.bean.event.AnswerEvent;
import com.dralano.ketang.bean.event.WhiteboardEvent;
import com.dralano.ketang.bus.BaseResponse;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.ChooseAnswerRequest;
import com.dralano.ketang.bus.event.ChooseOneRequest;
import com.dralano.ketang.bus.event.CostTimeRequest;
import com.dralano.ketang.bus.event.PicListSubmitRequest;
import com.dralano.ketang.bus.event.PicPointsResponse;
import com.dralano.ketang.bus.event.PicSizeInitRequest;
import com.dralano.ketang.bus.event.PointsSubmitRequest;
import com.dralano.ketang.bus.event.RecordPicEndRequest;
import com.dralano.ketang.bus.event.RecordPicStopRequest;
import com.dralano.ketang.bus.event.ZoomPicRequest;
import com.dralano.ketang.presenter.AnswerContract;
import com.dralano.ketang.ui.BaseFragment;
import com.dralano.ketang.ui.activity.AnswerResultActivity;
import com.dralano.ketang.ui.activity.AnswerStudentsActivity;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.util.AppSettingsHolder;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.AnswerChooseView;
import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.ChooseEditAnswerDialog;
import com.dralano.ketang.widget.LectureMenuView;
import com.dralano.ketang.widget.ScaleConstraintLayout;
import com.dralano.ketang.widget.SelectDialog;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LectureCompareFragment extends BaseFragment<AnswerContract.AnswerPresenter>
        implements AnswerContract.AnswerView {

    private ImageView closeButton;
    private BrushLayout brushLayout;
    private ScaleConstraintLayout contentLayout;
    private ImageView imageA, imageB, imageC, imageD;
    private TextView answerLabelA, answerLabelB, answerLabelC, answerLabelD, tipView;
    private LectureMenuView menuView;
    private AnswerChooseView answerChooseView;

    /**
     * wareId and recordId come from the arguments and default to 0, and they tag every request
     * sent. questionId is 0 when no chosen question is active. answerCount comes from a type 1
     * AnswerEvent. imageCount is the number of URLs in the last selection and picks the layout in
     * both showCompareImages and showAnswerLabels.
     */
    private int wareId, recordId, questionId, answerCount, imageCount;
    /**
     * Last selected list, kept so submitAnswer can map letters A to D onto list positions 0 to 3.
     */
    private List<CourseContent> options;
    private CloseListener closeListener;
    private SelectDialog compareLoader;
    private ChooseEditAnswerDialog answerDialog;
    private Toast toast;

    /**
     * The bundle keys must match the ones initData reads; without arguments both ids stay 0.
     */
    public static LectureCompareFragment newInstance(int wareId, int recordId){
        LectureCompareFragment fragment = new LectureCompareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currWareId", wareId);
        bundle.putInt("currRecordId", recordId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBeforeBind() {
        super.initBeforeBind();
        presenter = new AnswerContract.AnswerPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Goes through handleClose, so the close button follows the same brush and answering
        // checks as an external close.
        closeButton.setOnClickListener(this::onCloseClick);
        menuView.setOnMenuSelectListener(new LectureMenuView.EmptyMenuSelectListener() {
            @Override
            public void onCompareClicked() {
                // 图片对比（刷新数据）
                refreshCompareData();
            }

            @Override
            public void onBrushClicked() {
                // 切换画笔菜单（显示画笔的菜单）
                enableBrushMode();
            }

            @Override
            public void onCameraClicked() {
                // 打开摄像头
                Context context = getContext();
                if(context instanceof LectureActivity){
                    ((LectureActivity)context).openCamera();
                }
            }

            @Override
            public void onChooseOneToggled(boolean isSet) {
                // 开启选一选模式
                if(isSet){
                    // Turning the toggle on only opens the answer dialog; the chosen state is set
                    // later, when the presenter calls showAnswerResult.
                    showEditAnswerDialog();
                }else{
                    // 关闭选一选模式
                    resetChooseState();
                }
            }

            @Override
            public void onScaleRecoverClicked() {
                // 缩放恢复
                brushLayout.resetZoom();
            }
        });
        menuView.setOnBrushMenuSelectListener(new LectureMenuView.BrushMenuListener() {
            @Override
            public void onEraserSelected() {
                // 切换橡皮擦
                brushLayout.useEraser();
            }

            @Override
            public void onClearRequested() {
                // 清空画笔
                clearBrush();
            }

            @Override
            public void onCloseRequested() {
                // 关闭画笔工具
                exitBrushMode();
            }

            @Override
            public void onColorSelected(int lineColor){
                brushLayout.setLineColor(lineColor);
            }
        });
        brushLayout.setOnScalingTransListener(this::onScalingTrans);
        brushLayout.setOnScaleTransListener(this::onScaleTrans);
        // Each point is sent as it is drawn so the other end can draw live; finished lines are
        // reported separately by onDrawLine.
        brushLayout.setOnDrawingPointListener(point ->
                WebSocketClient2.getInstance().send(new PointsSubmitRequest(point)));
        brushLayout.setOnDrawLineListener(this::onDrawLine);
        answerChooseView.setOnAnswerQuestionListener(new AnswerChooseView.OnAnswerQuestionListener() {
            @Override
            public void onAnswerQuestion() {
                // 开始选一选
                showLoading();
                // Loading stays visible until an AnswerEvent of type 1 arrives and hides it.
                WebSocketClient2.getInstance().send(
                        ChooseOneRequest.newChooseOneSMsg(wareId,recordId,questionId));
            }

            @Override
            public void onStopAnswer(long time) {
                // 倒计时结束，提交用时（秒）
                showLoading();
                // The view reports milliseconds and the request takes whole seconds, so integer
                // division truncates; 45300 ms is sent as 45. Loading is hidden by the type 2
                // AnswerEvent.
                WebSocketClient2.getInstance().send(
                        CostTimeRequest.newChooseOneSMsg(recordId, time / 1000));
            }

            @Override
            public void onWordUnanswered() {
                // 查看名单
                AnswerStudentsActivity.start(getContext(), 1, recordId, answerCount);
            }

            @Override
            public void onSeeAnswerResult() {
                // 查看列表
                AnswerResultActivity.start(getContext(), 1, recordId, answerCount);
            }
        });
    }

    private void onCloseClick(View view) {
        // 关闭窗口
        handleClose();
    }

    private void onScalingTrans(ScaleTransBean e) {
        // 缩放图片
        WebSocketClient2.getInstance().send(new ZoomPicRequest(recordId, wareId,
                new ImageTransform(e, brushLayout.getWidth(), brushLayout.getHeight())));
    }

    private void onScaleTrans(ScaleTransBean e) {
        // 缩放显示
        menuView.setScaleRecoverVisible(e.getTimes() > 1.0f);
    }

    private void onDrawLine(List lines) {
        // 画笔绘制
        long startTime = 0;
        // The start time is taken from the last line in the list; an empty list reports 0 and
        // still sends the serialized list.
        if (!lines.isEmpty()) {
            startTime = ((DrawLine) lines.get(lines.size() - 1)).getStartTime();
        }
        String json = CommonUtil.toJsonWithPolicy(lines, 1);
        presenter.reportEnd(recordId, wareId, startTime, brushLayout.getWidth(),
                brushLayout.getHeight(), json);
    }

    // 提交答案
    private void submitAnswer(String answer){
        // Builds two comma-joined id lists: every option id, and the ids whose letter appears in
        // the answer. Example: option ids [11, 12, 13] and answer "AC" give answerIds "11,12,13"
        // and correctIds "11,13". Positions past 3 are never counted as correct. A null options
        // list gives two empty strings.
        StringBuilder correctIds = new StringBuilder();
        StringBuilder answerIds = new StringBuilder();
        if(options != null){
            int n = options.size();
            for(int i = 0; i < n; i++){
                int id = options.get(i).getId();
                answerIds.append(id).append(",");
                if((i == 0 && answer.contains("A"))
                        || (i == 1 && answer.contains("B"))
                        || (i == 2 && answer.contains("C"))
                        || (i == 3 && answer.contains("D"))){
                    correctIds.append(id).append(",");
                }
            }
        }
        // Drops the trailing comma that the loop leaves after the last id.
        if(answerIds.length() > 0){
            answerIds.replace(answerIds.length() - 1, answerIds.length(), "");
        }
        if(correctIds.length() > 0){
            correctIds.replace(correctIds.length() - 1, correctIds.length(), "");
        }
        presenter.submitAnswer(recordId, wareId, answer, correctIds.toString(), answerIds.toString());
    }

    // 更新对比列表
    private void refreshCompareData(){
        // compareLoader is null when initData ran without a context, and then the refresh does
        // nothing. Outside LectureActivity the dialog is not shown.
        if(compareLoader != null){
            Context context = getContext();
            if(context instanceof LectureActivity){
                compareLoader.showList(((LectureActivity) context).getWareList());
            }
        }
    }

    // 设置图片
    private void showCompareImages(List<CourseContent> options) {
        // Stored before the null check, so a null selection also clears the options used by
        // submitAnswer.
        this.options = options;
        List<String> urls = new ArrayList<>();
        if (options != null) {
            for (CourseContent o : options) {
                urls.add(o.getPicUrl());
            }
        }
        imageCount = urls.size();
        if (imageCount > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
            // One image uses A, two use A and B, and three use A, C and D with B hidden. Four or
            // more fill all four views, and images past the fourth are not shown although their
            // URLs are still sent.
            switch (imageCount) {
                case 1:
                    imageA.setVisibility(View.VISIBLE);
                    imageB.setVisibility(View.GONE);
                    imageC.setVisibility(View.GONE);
                    imageD.setVisibility(View.GONE);
                    Glide.with(getContext())
                            .load(urls.get(0))
                            .centerCrop()
                            .into(imageA);
                    break;
                case 2:
                    imageA.setVisibility(View.VISIBLE);
                    imageB.setVisibility(View.VISIBLE);
                    imageC.setVisibility(View.GONE);
                    imageD.setVisibility(View.GONE);
                    Glide.with(getContext())
                            .load(urls.get(0))
                            .centerCrop()
                            .into(imageA);
                    Glide.with(getContext())
                            .load(urls.get(1))
                            .centerCrop()
                            .into(imageB);
                    break;
                case 3:
                    imageA.setVisibility(View.VISIBLE);
                    imageB.setVisibility(View.GONE);
                    imageC.setVisibility(View.VISIBLE);
                    imageD.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(urls.get(0))
                            .centerCrop()
                            .into(imageA);
                    Glide.with(getContext())
                            .load(urls.get(1))
                            .centerCrop()
                            .into(imageC);
                    Glide.with(getContext())
                            .load(urls.get(2))
                            .centerCrop()
                            .into(imageD);
                    break;
                default:
                    imageA.setVisibility(View.VISIBLE);
                    imageB.setVisibility(View.VISIBLE);
                    imageC.setVisibility(View.VISIBLE);
                    imageD.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(urls.get(0))
                            .centerCrop()
                            .into(imageA);
                    Glide.with(getContext())
                            .load(urls.get(1))
                            .centerCrop()
                            .into(imageB);
                    Glide.with(getContext())
                            .load(urls.get(2))
                            .centerCrop()
                            .into(imageC);
                    Glide.with(getContext())
                            .load(urls.get(3))
                            .centerCrop()
                            .into(imageD);
                    break;
            }
        } else {
            // An empty or null selection resets the zoom, hides the image area and shows the tip
            // instead.
            brushLayout.resetZoom();
            contentLayout.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
        }
        // Every new selection clears any chosen question, then sends the full URL list, which may
        // be empty.
        resetChooseState();
        WebSocketClient2.getInstance().send(new PicListSubmitRequest(urls, recordId, wareId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.fragment_lecture_compare);
        // Paired with unregister in onDestroy, so the subscriber methods keep receiving events
        // until the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        closeButton = (ImageView) findView(R.id.iv_compare_close);
        brushLayout = (BrushLayout) findView(R.id.ly_compare_brush);
        contentLayout = (ScaleConstraintLayout) findView(R.id.ly_compare_content);
        imageA = (ImageView) findView(R.id.iv_compare_a);
        imageB = (ImageView) findView(R.id.iv_compare_b);
        imageC = (ImageView) findView(R.id.iv_compare_c);
        imageD = (ImageView) findView(R.id.iv_compare_d);
        answerLabelA = (TextView) findView(R.id.tv_answer_a);
        answerLabelB = (TextView) findView(R.id.tv_answer_b);
        answerLabelC = (TextView) findView(R.id.tv_answer_c);
        answerLabelD = (TextView) findView(R.id.tv_answer_d);
        tipView = (TextView) findView(R.id.tv_compare_tip);
        menuView = (LectureMenuView) findView(R.id.v_compare_menu);
        answerChooseView = (AnswerChooseView) findView(R.id.v_answer_choose);

        // 读取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            wareId = bundle.getInt("currWareId", 0);
            recordId = bundle.getInt("currRecordId", 0);
        }
        // The dialog needs a context; without one compareLoader stays null, and refreshCompareData
        // checks for that.
        if (getContext() != null) {
            compareLoader = new SelectDialog(getContext(), wareId);
            compareLoader.setSelectListener(options -> showCompareImages(options));
        }

        menuView.setMenuButtons(LectureActivity.wareList);
        // Posting the refresh 100 ms later lets the dialog open after the view is attached instead
        // of during setup.
        menuView.postDelayed(this::refreshCompareData, 100);
    }

    // 画笔打开
    private void enableBrushMode(){
        // The close button is hidden while drawing, so the brush menu's close action or a remote
        // close is the way out. The initial size sent to the other end is the layout's size at
        // this moment.
        closeButton.setVisibility(View.GONE);
        menuView.showBrushMenu();
        brushLayout.setBrushMode(true);
        answerChooseView.hide();
        // 开始广播画笔数据
        WebSocketClient2.getInstance().send(new PicSizeInitRequest(brushLayout.getWidth(), brushLayout.getHeight()));
        showTip(getString(R.string.tip_brush_no_scale));
    }

    private void cancelChosenQuestion(){
        // Acts only while a question is active. It reloads the question through the presenter,
        // broadcasts a choose-answer request with question id 0, and resets questionId to 0, so
        // later calls do nothing.
        if(questionId > 0){
            presenter.loadQuestion(questionId);

            // 广播取消选一选
            WebSocketClient2.getInstance().send(
                    new com.dralano.ketang.bus.event.ChooseAnswerRequest(1, wareId, recordId, 0));
            questionId = 0;
        }
    }
    private void showTip(String tipContent) {
        // The previous toast is cancelled first so tips replace each other instead of queuing; an
        // empty tip only cancels.
        if (toast != null) {
            toast.cancel();
        }
        if (CommonUtil.isNotEmpty(tipContent)) {
            toast = Toast.makeText(getContext(), tipContent, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    // 重置选择答案为null
    private void resetChooseState(){
        // Called both when the toggle is switched off and after every new image selection, so
        // labels, the stored answer, the menu button and the active question are cleared together.
        hideAnswerLabels();
        answerChooseView.setChooseOneAnswer(null);
        menuView.setBtnMenuChooseOne(false);
        cancelChosenQuestion();
    }

    private void clearBrush(){
        // Reporting happens only when clearLines returns true. A remote clear (WhiteboardEvent
        // type 3) also comes here, so it also sends RecordPicStopRequest and reportStart.
        if (brushLayout.clearLines()) {
            WebSocketClient2.getInstance().send(
                    new RecordPicStopRequest(recordId, wareId));
            presenter.reportStart(recordId, wareId, brushLayout.getWidth(),
                    brushLayout.getHeight());
        }
    }
    private void exitBrushMode(){
        // Reverses enableBrushMode. The answer view comes back only if it has an answer, and the
        // end of drawing is broadcast.
        menuView.hideBrushMenu();
        brushLayout.setBrushMode(false);
        closeButton.setVisibility(View.VISIBLE);
        answerChooseView.showIfHasAnswer();
        // 广播结束画笔
        WebSocketClient2.getInstance().send(
                new RecordPicEndRequest(recordId, wareId));
    }
    // 回答问题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerChooseOne(AnswerEvent event){
        // Type 1 starts answering: the count comes from the attachment and the choose and compare
        // buttons are disabled. Type 3 updates the chosen count. Type 2 shows the result and
        // enables both buttons again. Types 1 and 2 hide the loading shown when the request was
        // sent.
        if(event.isType(1)){
            // 开始答题
            answerCount = (int) event.getAttach();
            menuView.updateChooseOneButton(false);
            menuView.updateCompareButton(false);
            answerChooseView.startQuestion();
            hideLoading();
            // 按设置显示花名册
            if(AppSettingsHolder.settings.isFirstShowAnswerRoster()){
                AnswerStudentsActivity.start(getContext(), 1, recordId, answerCount);
            }
        }else if(event.isType(3)){
            // 更新回答人数
            answerChooseView.updateChosenCount((int) event.getAttach());
        }else if(event.isType(2)){
            // 显示结果
            menuView.updateChooseOneButton(true);
            menuView.updateCompareButton(true);
            answerChooseView.showResult();
            hideLoading();
        }
    }

    // 接收Web端的画笔指令广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWebBrushEvent(WhiteboardEvent e) {
        // Type 1 opens the brush, type 2 carries remote points, type 3 clears and type 4 closes,
        // reusing the same methods as the local menu.
        if(e.isType(1)){
            // 监听WebSocket返回打开画笔功能
            enableBrushMode();
        }else if(e.isType(2)){
            // 对端画笔内容，返回点
            BaseResponse response = (PicPointsResponse) e.getAttach();
            // The data must be non-null and hold at least one point; only the first point of each
            // response is drawn.
            if (response != null && response.getData() != null &&
                    ((PicPointsResponse.PicPointsData) response.getData()).getPoints().size() > 0) {
                brushLayout.addRemotePoint((DrawLine.DrawPoint) ((PicPointsResponse.PicPointsData) response.getData()).getPoints().get(0));
            }
        }else if(e.isType(3)){
            // 监听WebSocket返回清空画笔
            clearBrush();
        }else if(e.isType(4)){
            // 关闭画笔
            exitBrushMode();
        }
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    // 处理关闭动作
    public void handleClose() {
        // Checks run in order: an open brush menu is closed first, and a running answer round
        // blocks closing with a toast. Only after both is the fragment removed.
        if (menuView.isBrushMenuShown()) {
            // 画笔关闭
            exitBrushMode();
        } else if(answerChooseView.isAnswering()){
            ToastUtil.showAppShortToast("选一选未结束");
        }else {
            // 关闭对比页面
            if(isAdded()){
                if (getFragmentManager() != null) {
                    // 取消答题
                    cancelChosenQuestion();
                    // commitNowAllowingStateLoss removes the fragment at once, even after state
                    // was saved. The listener is called after removal, and only when the fragment
                    // was added and had a fragment manager.
                    getFragmentManager()
                            .beginTransaction()
                            .remove(this)
                            .commitNowAllowingStateLoss();
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            }
        }
    }

    private void hideAnswerLabels(){
        answerLabelA.setVisibility(View.GONE);
        answerLabelB.setVisibility(View.GONE);
        answerLabelC.setVisibility(View.GONE);
        answerLabelD.setVisibility(View.GONE);
    }
    private void showAnswerLabels(){
        // The labels follow the image layout. With three images the views under C and D show "B"
        // and "C" because view B is hidden, which matches the letters submitAnswer maps to
        // positions 1 and 2. Label A's text is never set here.
        switch (imageCount) {
            case 1:
                answerLabelA.setVisibility(View.VISIBLE);
                break;
            case 2:
                answerLabelA.setVisibility(View.VISIBLE);
                answerLabelB.setText("B");
                answerLabelB.setVisibility(View.VISIBLE);
                break;
            case 3:
                answerLabelA.setVisibility(View.VISIBLE);
                answerLabelC.setText("B");
                answerLabelC.setVisibility(View.VISIBLE);
                answerLabelD.setText("C");
                answerLabelD.setVisibility(View.VISIBLE);
                break;
            default:
                answerLabelA.setVisibility(View.VISIBLE);
                answerLabelB.setText("B");
                answerLabelB.setVisibility(View.VISIBLE);
                answerLabelC.setText("C");
                answerLabelC.setVisibility(View.VISIBLE);
                answerLabelD.setText("D");
                answerLabelD.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public void showAnswerResult(int questionId, String answer) {
        // Presenter callback after a submitted answer. The id is stored so cancelChosenQuestion
        // can undo it, the letter labels are shown, and the question id is broadcast.
        this.questionId = questionId;
        menuView.setBtnMenuChooseOne(true);
        answerChooseView.setChooseOneAnswer(answer);
        showAnswerLabels();
        WebSocketClient2.getInstance().send(new ChooseAnswerRequest(1, wareId, recordId, questionId));
    }

    // 显示答案选择Dialog
    private void showEditAnswerDialog(){
        // The dialog is created once and reused; its confirmed answer goes to submitAnswer.
        if(answerDialog == null){
            answerDialog = new ChooseEditAnswerDialog(getContext(), this::submitAnswer);
        }
        answerDialog.show();
    }

    /**
     * 关闭对比
     */
    public interface CloseListener{
        void onClose();
    }
}
