/*
 * Shows course content as RecyclerView pages. Web content uses view type 3, media uses view type
 * 2, and every other type falls back to an image holder. Each holder overlays a BrushLayout and
 * sends every drawn point as a SinglePointRequest and every zoom as a PicZoomRequest through
 * WebSocketClient2. Per-content drawing state is kept in WareLocalInfo objects keyed by content id
 * and created on first bind. Holders save their strokes there when the brush closes and restore
 * them on each bind, so strokes survive recycling. findViewHolderAt works only after the adapter
 * is attached to a RecyclerView.
 */
package com.dralano.ketang.adatper;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.DrawLine;
import com.dralano.ketang.bean.ImageTransform;
import com.dralano.ketang.bean.ScaleTransBean;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.PicZoomRequest;
import com.dralano.ketang.bus.event.SinglePointRequest;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.MediaRemoteControl;
import com.dralano.ketang.widget.ScImageView;
import com.dralano.ketang.widget.ScWebView;
import com.dralano.ketang.widget.ScaleLayout;
import com.dralano.ketang.widget.WareLoadFailureView;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:上课页面的ViewPager的Adapter
 */
public class LecturePagerAdapter extends RecyclerView.Adapter<LecturePagerAdapter.BaseViewHolder> {
    private final List<CourseContent> courseWares = new ArrayList<>();
    private Context context;

    /**
     * Keyed by content id, not position, and not cleared by setCourseWares. A content id that
     * reappears after the list is replaced gets back its earlier strokes.
     */
    private final SparseArray<WareLocalInfo> localInfos = new SparseArray<>();

    /**
     * Stays null until onAttachedToRecyclerView runs.
     */
    private RecyclerView recyclerView;
    /**
     * Creates and stores an empty info on first lookup. The first bind of content id 7 gets a new
     * info whose lineList is null, and later binds of id 7 get that same object.
     */
    private WareLocalInfo getLocalInfo(int wareId) {
        WareLocalInfo localInfo = localInfos.get(wareId);
        if (localInfo == null) {
            localInfo = new WareLocalInfo();
            localInfos.put(wareId, localInfo);
        }
        return localInfo;
    }

    /**
     * 课件VH
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        protected ItemClickListener listener;
        protected BrushLayout brushLayout;
        protected float scaleRatio = 0;
        protected WareLocalInfo localInfo;

        public BaseViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            brushLayout = itemView.findViewById(R.id.ly_brush);
            // The listener is captured at construction. Holders created before
            // setItemClickListener keep a null listener and drop clicks.
            brushLayout.setOnClickListener(this::dispatchClick);
            brushLayout.setOnDrawingPointListener(draw -> {
                WebSocketClient2.getInstance().send(new SinglePointRequest(draw));
            });
        }

        private void dispatchClick(View v) {
            if (listener != null) {
                listener.onClick(v);
            }
        }

        /**
         * Returns true only when strokes existed. It clears them from both the view and the stored
         * info, so the next bind does not restore them.
         */
        public boolean clearLines() {
            if (!brushLayout.getLineList().isEmpty()) {
                brushLayout.setLineList(null);
                if (localInfo != null) {
                    localInfo.setLineList(null);
                }
                return true;
            } else {
                return false;
            }
        }
        public void addPoint(DrawLine.DrawPoint point) {
            brushLayout.addRemotePoint(point);
        }

        /**
         * Resets zoom only; strokes are left in place.
         */
        public void clearBrush() {
            brushLayout.resetZoom();
        }

        public void setBrushEnabled(boolean isOpen) {
            brushLayout.setBrushMode(isOpen);

            // Strokes are copied into the info only when the brush closes, so strokes drawn while
            // it is open reach the info only through this call. MediaViewHolder overrides this
            // method without calling super, so this saving step does not run for media pages.
            if (!isOpen && localInfo != null) {
                List<DrawLine> linList = brushLayout.getLineList();
                localInfo.setLineList(linList);
            }
        }

        private void saveTrans(final CourseContent courseWareBean, ScaleTransBean transBean) {
            // Sends the transform together with the brush layer's current pixel width and height,
            // using the static LectureActivity.recordId and this content's id.
            WebSocketClient2.getInstance().send(new PicZoomRequest(LectureActivity.recordId, courseWareBean.getId(), new ImageTransform(transBean, brushLayout.getWidth(), brushLayout.getHeight())));
        }

        /**
         * Replaces the stored info and scaling listener on every bind. Zoom events on a recycled
         * holder therefore report the content it currently shows.
         */
        public void bind(CourseContent courseWareBean, WareLocalInfo localInfo) {
            this.localInfo = localInfo;
            brushLayout.setLineList(localInfo.getLineList());

            brushLayout.setOnScalingTransListener(transBean -> {
                saveTrans(courseWareBean, transBean);
            });
        }

        public void setLineColor(int color) {
            brushLayout.setLineColor(color);
        }

        public void undoBrush() {
            brushLayout.useEraser();
        }

        public void setDrawLineListener(BrushLayout.OnDrawLineListener drawLineListener) {
            brushLayout.setOnDrawLineListener(drawLineListener);
        }

        public void setScaleListener(ScaleLayout.TransformListener scaleListener) {
            brushLayout.setOnScaleTransListener(scaleListener);
        }

        /**
         * Defaults for non-media pages: progress 0, remote actions not handled (false), and no-op
         * margin and record rebinding.
         */
        public int getProgress() {
            return 0;
        }

        public boolean onRemoteAction(int seek) {
            return false;
        }

        public boolean onRemoteSeek(int seek) {
            return false;
        }

        public void setRightMargin(int width) {

        }

        public void rebindWithRecord(int recordId, CourseContent courseWareBean, boolean sendWs) {

        }
    }
    /**
     * Shows image content. A load failure hides the image and shows the failure view, and the
     * failure view's retry repeats the same load.
     */
    private static class ImageViewHolder extends BaseViewHolder {
        private final ScImageView imageView;
        private final WareLoadFailureView failureView;
        public ImageViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            imageView = itemView.findViewById(R.id.iv_course_ware);
            failureView = itemView.findViewById(R.id.v_load_failure);
        }

        private void onImageLoadFailed() {
            imageView.setVisibility(View.GONE);
            failureView.showFailure("课件");
        }

        private void reloadImage(final CourseContent courseWareBean) {
            imageView.loadImage(courseWareBean);
            imageView.setVisibility(View.VISIBLE);
        }

        private void onRetryFailed() {
            imageView.setVisibility(View.GONE);
            failureView.showFailure("课件");
        }

        /**
         * Retry path for rebindWithRecord. It repeats rotateImage with the same record id, content
         * and flag.
         */
        private void reloadRecord(final int recordId, final CourseContent courseWareBean, final boolean sendWs) {
            imageView.rotateImage(recordId, courseWareBean, sendWs);
            imageView.setVisibility(View.VISIBLE);
        }

        @Override
        public void bind(CourseContent courseWareBean, WareLocalInfo localInfo) {
            super.bind(courseWareBean, localInfo);
            // 重新绑定时, 需要首先消除错误提示
            failureView.hideFailure();

            imageView.loadImage(courseWareBean);
            imageView.setVisibility(View.VISIBLE);
            // The load listener and retry listener are replaced on each bind, so they act on the
            // content bound last.
            imageView.setOnLoadListener(() -> onImageLoadFailed());
            failureView.setOnReloadListener(() -> reloadImage(courseWareBean));
        }

        @Override
        public void rebindWithRecord(int recordId, CourseContent courseWareBean, boolean sendWs) {
            // Reuses the info stored by the previous bind, so this must follow a bind. Before any
            // bind that field is null. It calls super.bind rather than this class's bind, so
            // rotateImage replaces loadImage.
            super.bind(courseWareBean, localInfo);

            failureView.hideFailure();

            imageView.rotateImage(recordId, courseWareBean, sendWs);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnLoadListener(() -> onRetryFailed());
            failureView.setOnReloadListener(() -> reloadRecord(recordId, courseWareBean, sendWs));
        }
    }

    /**
     * Shows web content. Clicks on the web view go to the same listener as the brush layer, and
     * ScWebView callbacks swap the web view and failure view in and out.
     */
    private static class WebViewHolder extends BaseViewHolder {
        private final ScWebView webView;
        private final WareLoadFailureView failureView;

        public WebViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            webView = itemView.findViewById(R.id.web_course_ware);
            failureView = itemView.findViewById(R.id.v_load_failure);
            webView.setOnClickListener(this::dispatchClick);
        }

        private void dispatchClick(View view) {
            if (listener != null) {
                listener.onClick(view);
            }
        }

        @Override
        public void bind(CourseContent courseWareBean, WareLocalInfo localInfo) {
            super.bind(courseWareBean, localInfo);
            failureView.hideFailure();

            webView.loadBean(courseWareBean);
            webView.setVisibility(View.VISIBLE);

            webView.setOnLoadListener(new ScWebView.OnLoadListener() {
                @Override
                public void onReloaded() {
                    failureView.hideFailure();
                    webView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed() {
                    failureView.showFailure("课件");
                    webView.setVisibility(View.GONE);
                }
            });
            // Retry asks the web view to reload. Its onReloaded callback then hides the failure
            // view again.
            failureView.setOnReloadListener(webView::reloadContent);
        }
    }
    /**
     * Shows media content through MediaRemoteControl. Progress, remote pause and seek, brush mode
     * and seek-bar margin are delegated to it, and the failure view shows the file name instead of
     * a fixed label.
     */
    private static class MediaViewHolder extends BaseViewHolder {
        private final MediaRemoteControl remoteControl;
        private final WareLoadFailureView failureView;

        public MediaViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            remoteControl = itemView.findViewById(R.id.v_remote_control);
            failureView = itemView.findViewById(R.id.v_load_failure);
            remoteControl.setOnClickListener(this::dispatchClick);
        }

        private void dispatchClick(View view) {
            if (listener != null) {
                listener.onClick(view);
            }
        }

        @Override
        public int getProgress() {
            return remoteControl.getVideoProgress();
        }

        @Override
        public boolean onRemoteAction(int seek) {
            // Returns whatever tryPauseForAction reports, so the caller learns whether the remote
            // action was taken.
            return remoteControl.tryPauseForAction(seek);
        }

        @Override
        public boolean onRemoteSeek(int progress) {
            return remoteControl.tryResumeForAction(progress);
        }

        @Override
        public void setBrushEnabled(boolean isOpen) {
            // Replaces the base behaviour entirely. Brush mode goes to the remote control, and
            // strokes are not copied into the info here.
            remoteControl.setBrushMode(isOpen);
        }

        @Override
        public void bind(CourseContent courseWareBean, WareLocalInfo localInfo) {
            super.bind(courseWareBean, localInfo);

            failureView.hideFailure();
            // The control receives this content's info and the brush layer, so it can keep media
            // state alongside the strokes.
            remoteControl.bindCourseWare(courseWareBean, localInfo, brushLayout);
            remoteControl.setOnLoadListener(new MediaRemoteControl.LoadListener() {
                @Override
                public void onReload() {
                    failureView.hideFailure();
                }

                @Override
                public void onLoadError() {
                    failureView.showFailure(courseWareBean.getFileName());
                }
            });

            failureView.setOnReloadListener(remoteControl::reloadCourseWare);
        }

        @Override
        public void setRightMargin(int width) {
            remoteControl.setSeekBarRightMargin(width);
        }
    }

    public LecturePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns -1 when absent. Matching uses CourseContent.equals, and the first match wins.
     */
    public int indexOfCourseWare(CourseContent data) {
        return courseWares.contains(data) ? courseWares.indexOf(data) : -1;
    }

    /**
     * Returns null for any position outside 0..size-1.
     */
    public CourseContent getCourseWare(int position) {
        if (position >= 0 && position < getItemCount()) {
            return courseWares.get(position);
        }
        return null;
    }
    /**
     * Returns null before attachment, and also when no holder is laid out at that position.
     */
    public BaseViewHolder findViewHolderAt(int pos) {
        if (recyclerView != null) {
            return (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(pos);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        CourseContent courseWareBean = getCourseWare(position);
        // Assumes a valid position, because a null content here would throw on getId.
        holder.bind(courseWareBean, getLocalInfo(courseWareBean.getId()));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Values 3 and 2 select web and media layouts. Every other value from getPageItemType gets
        // the image layout.
        if (viewType == 3) {
            return new WebViewHolder(inflater.inflate(R.layout.item_lecture_course_ware_web, parent, false), itemClickListener);
        } else if (viewType == 2) {
            return new MediaViewHolder(inflater.inflate(R.layout.item_lecture_course_ware_media, parent, false), itemClickListener);
        } else {
            return new ImageViewHolder(inflater.inflate(R.layout.item_lecture_course_ware_image, parent, false), itemClickListener);
        }
    }


    /**
     * Per-content state that outlives holders. Only lineList is read and written by the holders in
     * this file.
     */
    public static class WareLocalInfo {
        private List<DrawLine> lineList;
        private int playProgress;
        private final SparseArray<List<DrawLine>> lines = new SparseArray<>();

        public List<DrawLine> getLineList() {
            return lineList;
        }

        public int getPlayProgress() {
            return playProgress;
        }

        public SparseArray<List<DrawLine>> getLines() {
            return lines;
        }

        public void setLineList(List<DrawLine> lineList) {
            this.lineList = lineList;
        }

        public void setPlayProgress(int playProgress) {
            this.playProgress = playProgress;
        }
    }


    /**
     * Copies the elements into the adapter's own list. A null argument just empties it. A full
     * refresh follows, and stored per-content state is kept.
     */
    public void setCourseWares(List<CourseContent> dataList) {
        courseWares.clear();
        if (dataList != null) {
            courseWares.addAll(dataList);
        }
        notifyDataSetChanged();
    }
    /**
     * Returns the live backing list, so edits made through it skip adapter notifications.
     */
    public List<CourseContent> getData() {
        return courseWares;
    }

    @Override
    public int getItemCount() {
        return courseWares.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The content object decides the holder type, and onCreateViewHolder turns that value into
        // a layout.
        return courseWares.get(position).getPageItemType();
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(View view);
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
