/*
 * Shows a small, non-dimmed strip near the top of the screen with a feedback tip whose trailing
 * link opens LectureFeedbackActivity. showFeedback calls show first, which creates the dialog
 * (binding tvTip and fetching the vibrator in onCreate), vibrates and starts a five-second timer
 * that dismisses it; only then is the tip text set. Back presses and outside touches do not close
 * it; the close icon, the link or the timer do, and dismiss stops the timer.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bus.event.ScriptResponse.ScriptData;
import com.dralano.ketang.ui.activity.LectureFeedbackActivity;

import edu.dralano.ketang.R;

public class LectureFeedbackDialog extends Dialog {

	@BindView(R.id.tv_tip)
	TextView tvTip;
	@BindView(R.id.iv_close)
	ImageView ivClose;
	private int recordId;
	private CountDownTimer autoDismissTimer;
	private Vibrator vibrator;
	private ScriptData feedbackData;

	public LectureFeedbackDialog(@NonNull Context context) {
		super(context, R.style.NoDimDialog);
	}

	private void showFeedbackTip(int percent, String type) {
		String content = getContext().getString(R.string.dyna_lecture_feedback_tip, percent, type);

		SpannableString spanStr = new SpannableString(content);
		ClickableSpan span = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// recordId and feedbackData are read at click time, as stored by showFeedback.
				LectureFeedbackActivity.start(getContext(), feedbackData.getContent(), recordId, feedbackData.getScriptId());
				cancel();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(ContextCompat.getColor(getContext(), R.color.CA));
				ds.setUnderlineText(false);
			}
		};
		// The last six characters of the formatted string become the link, so the string resource
		// must end with the link text and be at least six characters long.
		spanStr.setSpan(span, content.length() - 6, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// A transparent highlight hides the tap flash, and LinkMovementMethod is what lets the
		// span receive clicks.
		tvTip.setHighlightColor(0);
		tvTip.setMovementMethod(LinkMovementMethod.getInstance());
		tvTip.setText(spanStr);
	}

	private void startAutoDismiss() {
		if (null == autoDismissTimer) {
			// Created once and restarted on each show; only onFinish after 5000 ms acts, and the
			// 1000 ms ticks do nothing.
			autoDismissTimer = new CountDownTimer(5000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {

				}

				@Override
				public void onFinish() {
					dismiss();
				}
			};
		}
		autoDismissTimer.start();
	}

	public void showFeedback(int lectureRecordId, ScriptData scriptData) {
		// show comes first because tvTip is bound in onCreate, which the first show runs.
		show();
		this.recordId = lectureRecordId;
		if (null != scriptData) {
			this.feedbackData = scriptData;
			showFeedbackTip(scriptData.getPercent(), scriptData.getContent());
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Stops a pending countdown when the dialog is closed another way.
		if (null != autoDismissTimer) {
			autoDismissTimer.cancel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_lecture_feedback);
		ButterKnife.bind(this);
		Window window = getWindow();
		DisplayMetrics dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Set the vertical offset and height.
		lp.y = getContext().getResources().getDimensionPixelSize(R.dimen.dp_35);
		lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_35);
		window.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		window.setAttributes(lp);
		setCancelable(false);
		vibrator = (Vibrator) ElsApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// The vibrator is fetched in onCreate, which super.show has run by this point on the first
		// showing.
		startAutoDismiss();
		long pattern[] = {100, 400, 100, 400};
		// With repeat -1 the pattern plays once: wait 100 ms, vibrate 400 ms, pause 100 ms,
		// vibrate 400 ms.
		vibrator.vibrate(pattern, -1);
	}
}
