/*
 * Shows one course ware item in a scrolling panel: a cover image, an inline player for audio or
 * video, an answer line, a question-type icon and a collapsible tag line. setCourseWare is the
 * entry point. It cancels any earlier cover load, then picks what to show from the item's id, type
 * and level, and builds the tag text from the item's labels and subject tree. Edit and select
 * modes are set separately, and setCourseWare reads them, so they should be set before an item is
 * bound. The tag row watches its own width changes to decide whether an expand or collapse arrow
 * is shown.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dralano.ketang.bean.LabelInfo;
import com.dralano.ketang.bean.TextbookBean;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.QuestionUtils;

import java.util.List;

import org.litepal.LitePalApplication;

import edu.dralano.ketang.R;

public class CourseWareDisplayView extends ScrollView {
    
    TextView emptyTextView;
    CourseWareImageView coverImageView;
    CourseWarePlayView playView;
    ImageView questionTypeIcon;
    TextView answerView;
    TextView tagView;
    ImageView tagSpreadIcon;
    ViewGroup tagLayout;
    
    /**
     * editMode is changed only through setEditMode; setCourseWare reads both flags when handling
     * an item with id -100.
     */
    private boolean editMode;
    private boolean selectMode;
    
    /**
     * Target of the last cover preload. It is kept so the next setCourseWare can clear a load
     * still in flight before that load can replace the new item's cover.
     */
    private Target<GlideDrawable> glideTarget;
    
    public CourseWareDisplayView(Context context) {
        super(context);
        initView();
    }
    
    public CourseWareDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public CourseWareDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    
    /**
     * Joins the custom labels, the test labels and the subject tree's period, subject and chapter
     * words, each followed by ", ", and skips empty names. Example: custom label "A" and subject
     * "Math" build "A, Math, ". The prefix is then inserted at the front and the last two
     * characters are cut, giving the prefix followed by "A, Math". With nothing appended the
     * result is empty, which makes setCourseWareTag hide the tag row.
     */
    private CharSequence buildLabelText(CourseContent bean) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<LabelInfo> customLabels = bean.getCustomLabels();
        if (customLabels != null && customLabels.size() > 0) {
            int startIndex = builder.length();
            for (LabelInfo info : customLabels) {
                if (CommonUtil.isNotEmpty(info.getLabelName())) {
                    builder.append(info.getLabelName());
                    builder.append(", ");
                }   
                // The span runs from the start of this group to the current end, so the whole
                // custom-label group ends up in one color; the test labels below get their own
                // color the same way.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LitePalApplication.getContext(), R.color.tag_custom)), startIndex,
                        builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        List<LabelInfo> testLabels = bean.getTestLabels();
        if (testLabels != null && testLabels.size() > 0) {
            int startIndex = builder.length();
            for (LabelInfo info : testLabels) {
                if (CommonUtil.isNotEmpty(info.getLabelName())) {
                    builder.append(info.getLabelName());
                    builder.append(", ");
                }
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LitePalApplication.getContext(), R.color.tag_exam_outline)), startIndex,
                        builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        TextbookBean subjectTree = bean.getSubjectTree();
        if (subjectTree != null) {
            if (CommonUtil.isNotEmpty(subjectTree.getPeriodName())) {
                builder.append(subjectTree.getPeriodName());
                builder.append(", ");
            }
            if (CommonUtil.isNotEmpty(subjectTree.getSubjectName())) {
                builder.append(subjectTree.getSubjectName());
                builder.append(", ");
            }
            if (CommonUtil.isNotEmpty(subjectTree.getChapterTreeWord())) {
                builder.append(subjectTree.getChapterTreeWord());
                builder.append(", ");
            }
        }
        // Every appended entry ends with ", ", so more than 2 characters means at least one entry
        // was added and the trailing separator can be cut.
        if (builder.length() > 2) {
            // Inserting at index 0 moves the color spans along with their text, so the prefix
            // itself stays uncolored.
            builder.replace(0, 0, "标签：");
            return builder.subSequence(0, builder.length() - 2);
        }
        return "";
    }
    
    private void initView() {
        
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_courseware_display, this);
        emptyTextView = contentView.findViewById(R.id.tv_empty_course_ware);
        coverImageView = contentView.findViewById(R.id.iv_course_ware);
        // The cover sizes itself against this scroll view's width and height.
        coverImageView.setReferenceView(this);
        playView = contentView.findViewById(R.id.v_ware_player);
        questionTypeIcon = contentView.findViewById(R.id.iv_question_type);
        answerView = contentView.findViewById(R.id.tv_course_ware_answer);
        // The answer starts disabled; only setEditMode or setEditAnswerEnable turn it on.
        answerView.setEnabled(false);
        tagView = contentView.findViewById(R.id.tv_course_ware_tag);
        tagSpreadIcon = contentView.findViewById(R.id.iv_tag_spread);
        tagLayout = contentView.findViewById(R.id.ly_tag);
        tagSpreadIcon.setOnClickListener(this::onTagSpreadClick);
        // The arrow state is decided after layout, because line count and ellipsis are known only
        // once the text has been laid out at its width.
        tagView.addOnLayoutChangeListener(this::onTagLayoutChange);

        // Fill viewport stretches the content to at least the visible height when it is shorter.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
    
    private void onTagSpreadClick(View v) {
        // More than one line means the text is currently expanded, so this tap collapses it;
        // otherwise the tap expands it to unlimited lines.
        if (tagView.getLineCount() > 1) {
            // 折叠
            tagView.setMaxLines(1);
            tagSpreadIcon.setImageResource(R.mipmap.ic_txt_arrow_down);
        } else {
            // 展开
            tagView.setMaxLines(Integer.MAX_VALUE);
            tagSpreadIcon.setImageResource(R.mipmap.ic_txt_arrow_up);
        }
    }
    
    private void onTagLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        // Only width changes are handled, since width decides where the text wraps; expanding or
        // collapsing changes only the height, so toggling does not re-trigger this.
        if (oldR - oldL != r - l) {
            Layout selfLayout = tagView.getLayout();
            // The ellipsis count on the last shown line is non-zero only when the text is
            // truncated there; the down arrow then offers expanding.
            int ellipsisCount = selfLayout.getEllipsisCount(selfLayout.getLineCount() - 1);
            if (ellipsisCount > 0) {
                tagSpreadIcon.setImageResource(R.mipmap.ic_txt_arrow_down);
                tagSpreadIcon.setVisibility(VISIBLE);
                // Setting the same text again on a later frame makes the TextView lay the text out
                // anew for its new width.
                tagSpreadIcon.post(() -> refreshTagTextOnLayout());
            } else if (selfLayout.getLineCount() > 1) {
                tagSpreadIcon.setImageResource(R.mipmap.ic_txt_arrow_up);
                tagSpreadIcon.setVisibility(VISIBLE);
                tagSpreadIcon.post(() -> refreshTagTextOnResize());
            } else {
                tagSpreadIcon.setVisibility(GONE);
            }
        }
    }

    private void refreshTagTextOnLayout() {
        tagView.setText(tagView.getText());
    }

    private void refreshTagTextOnResize() {
        tagView.setText(tagView.getText());
    }
    
    private void setCourseWareTag(CharSequence tag) {
        if (TextUtils.isEmpty(tag)) {
            tagLayout.setVisibility(GONE);
        } else {
            // Each new tag starts collapsed to one line with the expand arrow; the layout listener
            // corrects the arrow once the width is known.
            tagView.setMaxLines(1);   
            tagView.setText(tag);
            tagSpreadIcon.setImageResource(R.mipmap.ic_txt_arrow_down);
            tagLayout.setVisibility(VISIBLE);
        }
    }
    
    public void setCourseWare(CourseContent ware) {

        // Clearing the previous request stops a slower, earlier load from putting an older cover
        // onto this item.
        if (glideTarget != null && glideTarget.getRequest() != null) {
            glideTarget.getRequest().clear();
        }

        // The cover is shown by default; only the id -100 case in edit or select mode hides it.
        coverImageView.setVisibility(View.VISIBLE);
        // A null item gets a blank placeholder cover that cannot be clicked, a stopped player, and
        // everything else hidden.
        if (ware == null) {
            emptyTextView.setVisibility(View.GONE);
            answerView.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
            playView.resetPlayer();
            playView.setVisibility(View.GONE);
            questionTypeIcon.setVisibility(View.GONE);
            coverImageView.setImageResource(R.drawable.shape_place_holder);
            coverImageView.setEnabled(false);
        } else {
            // An item with id -100 shows no media: the empty text appears and the player, icon and
            // tags are hidden.
            if (ware.getId() == -100) {
                emptyTextView.setVisibility(View.VISIBLE);
                tagLayout.setVisibility(View.GONE);
                playView.setVisibility(View.GONE);
                questionTypeIcon.setVisibility(View.GONE);
                // In edit or select mode the cover is hidden and given zero height so it takes no
                // space; otherwise the cover becomes a clickable add image with matching answer
                // text.
                if (editMode || selectMode) {
                    answerView.setVisibility(View.GONE);
                    coverImageView.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams params = coverImageView.getLayoutParams();
                    params.height = 0;
                    coverImageView.setLayoutParams(params);
                } else {
                    answerView.setText(R.string.add_course_ware);
                    answerView.setVisibility(View.VISIBLE);
                    coverImageView.setImageResource(R.mipmap.ic_preview_add_course);
                    coverImageView.setEnabled(true);
                }
            } else {
                emptyTextView.setVisibility(View.GONE);
                // Covers of real items are not clickable by default; setIvCourseWareEnable can
                // change this afterwards.
                coverImageView.setEnabled(false);
                if (ware.getType() == 1) {
                    // 音频
                    coverImageView.setImageResource(R.mipmap.ic_courseware_audio_l);
                    playView.setPlayInfo(ware);
                    playView.setVisibility(View.VISIBLE);

                } else if (ware.getType() == 2) {
                    // 视频
                    coverImageView.setImageResource(R.drawable.shape_place_holder);
                    coverImageView.setTag(ware.getCover());
                    // preload loads into Glide's own target, and the listener places the result on
                    // the cover, which passes through the cover's own setImageDrawable sizing.
                    glideTarget = Glide.with(getContext())
                            .load(ware.getCover())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    if (coverImageView != null && resource != null) {
                                        coverImageView.setImageDrawable(resource);
                                    }
                                    // Returning true tells Glide the result is handled, so the
                                    // preload target takes no further action.
                                    return true;
                                }

                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Returning false leaves the failure to Glide's normal
                                    // handling, and the placeholder stays on the cover.
                                    return false;
                                }
                            }).preload();
                    playView.setPlayInfo(ware);

                    playView.setVisibility(View.VISIBLE);
                } else {
                    // 图片
                    playView.resetPlayer();
                    playView.setVisibility(View.GONE);
                    coverImageView.setImageResource(R.drawable.shape_place_holder);
                    coverImageView.setTag(ware.getPicUrl());
                    glideTarget = Glide.with(getContext())
                            .load(ware.getPicUrl())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    if (coverImageView != null && resource != null) {
                                        coverImageView.setImageDrawable(resource);
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }
                            }).preload();
                }

                // Level 1 items get the question-type icon, answer text and tag line filled in;
                // other levels hide all three.
                if (ware.getLevel() == 1) {
                    QuestionUtils.setBigTypeIcon(questionTypeIcon, ware.getAnswerType());
                    QuestionUtils.setAnswerText(answerView, ware.getAnswer());
                    setCourseWareTag(buildLabelText(ware));
                } else {
                    questionTypeIcon.setVisibility(View.GONE);
                    answerView.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.GONE);
                }
            }
        }
    }
    
    public void releasePlayer() {
        // Only pauses, without resetting, so the loaded media is kept.
        playView.pauseIfPlaying();
    }

    public void setEditAnswerEnable(boolean editEnable) {
        answerView.setEnabled(editEnable);
    }

    public void setEditMode(boolean edit) {
        // A call with the current value is ignored, so the icon is not rebuilt.
        if (editMode != edit) {
            editMode = edit;
            if (edit) {
                Drawable editIcon = ContextCompat.getDrawable(getContext(), R.drawable.btn_edit_answer);
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the icon would have zero size and not appear.
                editIcon.setBounds(0, 0, editIcon.getIntrinsicWidth(), editIcon.getIntrinsicHeight());
                answerView.setCompoundDrawables(null, null, editIcon, null);
                answerView.setEnabled(true);
            } else {
                answerView.setCompoundDrawables(null, null, null, null);
                answerView.setEnabled(false);
            }
        }
    }

    public void setIvCourseWareEnable(boolean clickEnable) {
        coverImageView.setEnabled(clickEnable);
    }

    public void setSelectMode(boolean selectMode) {
        // Only stored; it takes effect at the next setCourseWare and does not redraw the current
        // item.
        this.selectMode = selectMode;
    }
}
