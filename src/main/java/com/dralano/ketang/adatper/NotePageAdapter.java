/*
 * Shows pen-note pages, with a BrushLayout drawn over a ScNoteView. Strokes are stored in the
 * static LectureNoteFragment.notesByStudent map under the pen MAC joined to the page id as a
 * string. Each drawn point is sent as a PenPointsRequest. Zoom is sent as a PageZoomRequest only
 * when the active student's pen matches the page's pen. The adapter keeps the RecyclerView it
 * first inflates into so it can look up holders.
 */
package com.dralano.ketang.adatper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.bean.DrawLine;
import com.dralano.ketang.bean.NoteStudent;
import com.dralano.ketang.bean.PenPageBean;
import com.dralano.ketang.bean.ScaleTransBean;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.PageZoomRequest;
import com.dralano.ketang.bus.event.PenPointsRequest;
import com.dralano.ketang.ui.fragment.LectureNoteFragment;
import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.ScNoteView;
import com.dralano.ketang.widget.ScaleLayout;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:课堂笔记RecyclerView的Adapter
 */
public class NotePageAdapter extends RecyclerView.Adapter<NotePageAdapter.NoteViewHolder> {

    private final List<PenPageBean> notes = new ArrayList<>();

    /**
     * Appends and announces only the new range. With 10 pages and 5 added, the insert starts at 10
     * with a count of 5. A null or empty list changes nothing.
     */
    public void addNotes(List<PenPageBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            int smoothStart = getItemCount();
            notes.addAll(dataList);

            notifyItemRangeInserted(smoothStart, dataList.size());
        }
    }

    public PenPageBean getNote(int position) {
        if (position >= 0 && position < getItemCount()) {
            return notes.get(position);
        }
        return null;
    }

    /**
     * Taken from the first onCreateViewHolder parent, so it stays null until a holder has been
     * created.
     */
    private RecyclerView recyclerView;

    public NoteViewHolder findViewHolderAt(int pos) {
        if (recyclerView != null) {
            return (NoteViewHolder) recyclerView.findViewHolderForLayoutPosition(pos);
        } else {
            return null;
        }
    }

    /**
     * 笔记本笔记VH
     */
    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        protected BrushLayout brushLayout;
        protected ScNoteView noteView;

        /**
         * The listeners read the note field set in bind, so callbacks use the page bound last.
         */
        public NoteViewHolder(View itemView) {
            super(itemView);
            brushLayout = itemView.findViewById(R.id.ly_brush);
            noteView = itemView.findViewById(R.id.note_view);
            brushLayout.setOnScalingTransListener(transBean -> saveTrans(transBean));
            brushLayout.setOnDrawingPointListener(draw -> savePoint(draw));
        }

        private void saveTrans(ScaleTransBean transBean) {
            NoteStudent student = LectureNoteFragment.activeStudent;
            // Zoom is sent only while a student is active, that student has a pen MAC, and it
            // equals this page's pen MAC.
            if (student != null && student.getPenMac() != null && LectureNoteFragment.activeStudent.getPenMac().equals(note.getPenMac())) {
                WebSocketClient2.getInstance().send(new PageZoomRequest(note.getPenMac(), note.getPageId(), transBean.getX(), transBean.getY(), transBean.getTimes(), brushLayout.getWidth(), brushLayout.getHeight()));
            }
        }
        private void savePoint(DrawLine.DrawPoint point) {
            WebSocketClient2.getInstance().send(new PenPointsRequest(note.getPenMac(), note.getPageId(), point));
        }

        // 清除画笔
        public boolean clearLines() {
            if (!brushLayout.getLineList().isEmpty()) {
                brushLayout.setLineList(null);
                LectureNoteFragment.notesByStudent.remove(note.getPenMac() + note.getPageId());
                return true;
            } else {
                return false;
            }
        }

        public void clearBrush() {
            brushLayout.resetZoom();
        }

        public void setBrushEnabled(boolean isOpen) {
            brushLayout.setBrushMode(isOpen);

            // On close, an empty stroke list removes the key instead of storing an empty list. A
            // non-empty list is stored under the same key that bind reads.
            if (!isOpen) {
                List<DrawLine> linList = brushLayout.getLineList();
                if (linList.isEmpty()) {
                    LectureNoteFragment.notesByStudent.remove(note.getPenMac() + note.getPageId());
                } else {
                    LectureNoteFragment.notesByStudent.put(note.getPenMac() + note.getPageId(), linList);
                }
            }
        }

        private PenPageBean note;

        public void bind(PenPageBean note) {
            this.note = note;

            noteView.setData(note);

            // The key is the string concatenation of pen MAC and page id. A page with no stored
            // strokes gets null.
            List<DrawLine> linList = LectureNoteFragment.notesByStudent.get(note.getPenMac() + note.getPageId());
            brushLayout.setLineList(linList);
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
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        holder.bind(getNote(position));
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (recyclerView == null) {
            // The parent passed here is the RecyclerView itself, so it is cast and kept for
            // findViewHolderAt.
            recyclerView = (RecyclerView) parent;
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new NoteViewHolder(inflater.inflate(R.layout.item_lecture_note, parent, false));
    }

    /**
     * Copies the elements and refreshes everything. A null argument just empties the list. Stored
     * strokes in notesByStudent are not touched.
     */
    public void setNotes(List<PenPageBean> dataList) {
        notes.clear();
        if (dataList != null) {
            notes.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }



}
