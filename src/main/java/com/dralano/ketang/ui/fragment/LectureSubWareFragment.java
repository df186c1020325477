/*
 * Shows one sub-courseware item in a BrushLayout, as an image, a VASubWareView or a web view
 * picked by the item's page type, and lets the teacher draw and zoom over it. Drawing is mirrored
 * live over WebSocket requests, and finished lines are uploaded through the presenter. newInstance
 * passes the ware and record ids, and showWare builds a new content view only when the item type
 * changes. Brush mode is entered from the menu or from BoardEvent messages, and it ends by
 * submitting or cancelling. closeWare leaves brush mode first and removes the fragment only on a
 * later call.
 */
package com.dralano.ketang.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dralano.ketang.adatper.LecturePagerAdapter;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.DrawLine;
import com.dralano.ketang.bean.ImageTransform;
import com.dralano.ketang.bean.ScaleTransBean;
import com.dralano.ketang.bean.event.BoardEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.InitRequest;
import com.dralano.ketang.bus.event.PicPointsResponse;
import com.dralano.ketang.bus.event.PicRequest;
import com.dralano.ketang.bus.event.PicScaleRequest;
import com.dralano.ketang.bus.event.PointRequest;
import com.dralano.ketang.bus.event.RecordPicRequest;
import com.dralano.ketang.bus.event.SubPictureRecordRequest;
import com.dralano.ketang.presenter.PictureRecordPresenter;
import com.dralano.ketang.ui.BaseFragment;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.LectureMenuView;
import com.dralano.ketang.widget.ScImageView;
import com.dralano.ketang.widget.ScWebView;
import com.dralano.ketang.widget.VASubWareView;
import com.dralano.ketang.widget.WareLoadFailureView;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LectureSubWareFragment extends BaseFragment<PictureRecordPresenter.Presenter> implements PictureRecordPresenter.View2 {

    /**
     * Read from the arguments in initData, 0 when missing; both ids go with every request and
     * upload.
     */
    private int wareId;
    private int recordId;
    private CloseListener closeListener;
    /**
     * One instance for the whole fragment, re-added above each new content view whenever the
     * content type changes.
     */
    private WareLoadFailureView failureView;
    private Toast toast;
    /**
     * Last item shown; showWare compares it by identity, so only the very same object is skipped.
     */
    private CourseContent currentWare;

    private ImageView closeButton;
    private BrushLayout brushLayout;
    private ScImageView imageView;
    private VASubWareView vaView;
    private ScWebView webView;
    private LectureMenuView menuView;

    public static LectureSubWareFragment newInstance(int wareId, int recordId) {
        LectureSubWareFragment fragment = new LectureSubWareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currWareId", wareId);
        bundle.putInt("currRecordId", recordId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        closeButton = findView(R.id.iv_sub_ware_close);
        brushLayout = findView(R.id.ly_sub_ware_brush);
        menuView = findView(R.id.v_sub_ware_menu);
        failureView = new WareLoadFailureView(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            wareId = bundle.getInt("currWareId", 0);
            recordId = bundle.getInt("currRecordId", 0);
        }
        if (menuView != null) {
            menuView.setToolButtons(LectureActivity.wareList);
        }
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public void showWare(CourseContent wareBean) {
        // Returns before the view exists, for null, and for a repeat of the same object; an equal
        // but distinct object is loaded again.
        if (!isAdded() || !isViewInitialized() || wareBean == null || wareBean == currentWare) {
            return;
        }
        currentWare = wareBean;
        brushLayout.resetZoom();
        failureView.hideFailure();
        // Types 1, 2 and 3 pick the content view; any other type leaves the previous content in
        // place, but currentWare and the record request below are still updated.
        switch (wareBean.getPageItemType()) {
            case 1:
                showImage(wareBean);
                break;
            case 2:
                showVa(wareBean);
                break;
            case 3:
                showWeb(wareBean);
                break;
        }
        WebSocketClient2.getInstance().send(new SubPictureRecordRequest(wareBean, recordId, wareId));
    }

    @Override
    protected void initBeforeBind() {
        super.initBeforeBind();
        presenter = new PictureRecordPresenter.Presenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        closeButton.setOnClickListener(this::onCloseClicked);
        menuView.setOnMenuSelectListener(new LectureMenuView.EmptyMenuSelectListener() {
            @Override
            public void onBrushClicked() {
                enableBrush();
            }

            @Override
            public void onWareClicked() {
                FragmentActivity activity = getActivity();
                if (activity instanceof LectureActivity) {
                    ((LectureActivity) activity).showWareList();
                }
            }

            @Override
            public void onCameraClicked() {
                Context context = getContext();
                if (context instanceof LectureActivity) {
                    ((LectureActivity) context).openCamera();
                }
            }

            @Override
            public void onScaleRecoverClicked() {
                brushLayout.resetZoom();
            }
        });
        menuView.setOnBrushMenuSelectListener(new LectureMenuView.BrushMenuListener() {
            @Override
            public void onEraserSelected() {
                brushLayout.useEraser();
            }

            @Override
            public void onClearRequested() {
                submitBrush();
            }

            @Override
            public void onColorSelected(int color) {
                brushLayout.setLineColor(color);
            }

            @Override
            public void onCloseRequested() {
                cancelBrush();
            }
        });
        brushLayout.setOnScalingTransListener(this::onScalingTrans);
        brushLayout.setOnScaleTransListener(this::onScaleTrans);
        // Every drawing point is forwarded live; finished lines reach onLinesDrawn instead.
        brushLayout.setOnDrawingPointListener(point -> WebSocketClient2.getInstance().send(new PointRequest(point)));
        brushLayout.setOnDrawLineListener(this::onLinesDrawn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.fragment_lecture_sub_ware);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWebBrushEvent(BoardEvent event) {
        // Remote board events match the menu: 1 enables brush, 2 adds a remote point, 3 submits
        // and 4 cancels. For type 2 only the first point of the response is drawn, and a response
        // with no points is skipped.
        if (event.isType(1)) {
            enableBrush();
        } else if (event.isType(2)) {
            PicPointsResponse bean = (PicPointsResponse) event.getAttach();
            if (bean != null && bean.getData() != null && bean.getData().getPoints().size() > 0) {
                brushLayout.addRemotePoint(bean.getData().getPoints().get(0));
            }
        } else if (event.isType(3)) {
            submitBrush();
        } else if (event.isType(4)) {
            cancelBrush();
        }
    }

    private void onCloseClicked(View view) {
        closeWare();
    }

    /**
     * The VASubWareView, when it is the current content, takes the mode; otherwise the brush
     * layout does.
     */
    private void setBrushMode(boolean scale) {
        if (vaView != null) {
            vaView.setBrushMode(scale);
        } else {
            brushLayout.setBrushMode(scale);
        }
    }

    /**
     * Does nothing before an item is shown. The close button is hidden, so leaving goes through
     * the brush menu. A scalable item gets the no-scale tip, even when it is also a video; the
     * pause-video tip shows only for a video that is not scalable.
     */
    private void enableBrush() {
        if (currentWare != null) {
            closeButton.setVisibility(View.GONE);
            menuView.showBrushMenu();
            setBrushMode(true);
            WebSocketClient2.getInstance().send(new InitRequest(brushLayout.getWidth(), brushLayout.getHeight()));
            if (currentWare.isCanScale()) {
                showTip(getString(R.string.tip_brush_no_scale));
            } else if (currentWare.isVideo()) {
                showTip(getString(R.string.tip_brush_pause_video));
            }
        }
    }

    private void submitBrush() {
        // clearLines reports whether lines existed; with none, nothing is sent or uploaded.
        if (brushLayout.clearLines()) {
            WebSocketClient2.getInstance().send(new RecordPicRequest(recordId, wareId));
            presenter.uploadPictureNoTime(recordId, wareId, brushLayout.getWidth(), brushLayout.getHeight());
        }
    }

    private void showTip(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        if (CommonUtil.isNotEmpty(msg)) {
            toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * The image view is built only when coming from another type; removeAllViews drops the old
     * content and the failure view, so both are added back, and the other fields are nulled so
     * setBrushMode and the retry methods act on the current type.
     */
    private void showImage(CourseContent wareBean) {
        if (imageView == null) {
            brushLayout.removeAllViews();
            webView = null;
            vaView = null;
            imageView = new ScImageView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            brushLayout.addView(imageView, params);
            brushLayout.addView(failureView, params);
        }
        // Drops the previous item's lines before the new item loads.
        brushLayout.clearLines();
        imageView.loadImage(wareBean);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnLoadListener(this::onImageError);
        // Replaced on each call so a reload uses the item shown last.
        failureView.setOnReloadListener(() -> retryImage(wareBean));
    }

    private void showVa(CourseContent wareBean) {
        if (vaView == null) {
            brushLayout.removeAllViews();
            imageView = null;
            webView = null;
            vaView = new VASubWareView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            brushLayout.addView(vaView, params);
            brushLayout.addView(failureView, params);
        }
        brushLayout.clearLines();
        // Each item gets a new WareLocalInfo and the brush layout itself.
        vaView.setSubWare(recordId, wareId, wareBean, new LecturePagerAdapter.WareLocalInfo(), brushLayout);
        vaView.setOnLoadListener(new VASubWareView.LoadListener() {
            @Override
            public void onLoadFinished() {
                failureView.hideFailure();
            }

            @Override
            public void onReload() {
                failureView.hideFailure();
            }
        });
        failureView.setOnReloadListener(this::retryVa);
    }

    private void showWeb(CourseContent wareBean) {
        if (webView == null) {
            brushLayout.removeAllViews();
            imageView = null;
            vaView = null;
            webView = new ScWebView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            brushLayout.addView(webView, params);
            brushLayout.addView(failureView, params);
        }
        brushLayout.clearLines();
        webView.loadBean(wareBean);
        webView.setVisibility(View.VISIBLE);
        webView.setOnLoadListener(new ScWebView.OnLoadListener() {
            @Override
            public void onLoadFailed() {
                // The web view is hidden so the failure view, added above it, is the one visible.
                failureView.showFailure("\u5b50\u7d20\u6750");
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onReloaded() {
                failureView.hideFailure();
                webView.setVisibility(View.VISIBLE);
            }
        });
        failureView.setOnReloadListener(() -> retryWeb(wareBean));
    }

    /**
     * Undoes enableBrush and restores the close button; PicRequest tells the remote side to leave
     * brush mode.
     */
    private void cancelBrush() {
        menuView.hideBrushMenu();
        setBrushMode(false);
        closeButton.setVisibility(View.VISIBLE);
        WebSocketClient2.getInstance().send(new PicRequest(recordId, wareId));
    }

    private void onImageError() {
        failureView.showFailure("\u5b50\u7d20\u6750");
        imageView.setVisibility(View.GONE);
    }

    private void retryImage(final CourseContent wareBean) {
        imageView.loadImage(wareBean);
        imageView.setVisibility(View.VISIBLE);
    }

    private void retryVa() {
        vaView.reloadSubWare();
    }

    private void retryWeb(final CourseContent wareBean) {
        webView.loadBean(wareBean);
    }

    /**
     * With the brush menu open, the first call only cancels brush mode and a second call removes
     * the fragment. The listener runs after the removal has been committed.
     */
    public void closeWare() {
        if (menuView.isBrushMenuShown()) {
            cancelBrush();
        } else if (isAdded() && getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
            if (closeListener != null) {
                closeListener.onClosed();
            }
        }
    }

    /**
     * The time sent is the start time of the last line, or 0 for an empty list.
     */
    private void onLinesDrawn(List list) {
        long time = 0;
        if (!list.isEmpty()) {
            time = ((DrawLine) list.get(list.size() - 1)).getStartTime();
        }
        String json = CommonUtil.toJsonWithPolicy(list, 1);
        presenter.uploadPictureWithTime(recordId, wareId, time, brushLayout.getWidth(), brushLayout.getHeight(), json);
    }

    /**
     * Sends each transform with the layout's pixel size; the recover button is handled separately
     * in onScaleTrans.
     */
    private void onScalingTrans(ScaleTransBean transBean) {
        WebSocketClient2.getInstance().send(new PicScaleRequest(recordId, wareId, new ImageTransform(transBean, brushLayout.getWidth(), brushLayout.getHeight())));
    }

    private void onScaleTrans(ScaleTransBean transBean) {
        // The recover button shows only above scale 1, for example at 2.0 but not at 1.0.
        menuView.setScaleRecoverVisible(transBean.getTimes() > 1);
    }

    public interface CloseListener {
        void onClosed();
    }
}
