/*
 * Consent dialog for the user agreement and the privacy policy, four fifths of the display width.
 * Its text carries two tappable spans, and each one opens a web page in WebViewActivity. Agreeing
 * stores true under AGREEMENT_KEY in ClassPrefsHolder, then initialises Umeng, then dismisses.
 * Declining kills the app's own process.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dralano.ketang.UrlConstants;
import com.dralano.ketang.ui.activity.WebViewActivity;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.util.UmengHelper;

import edu.dralano.ketang.R;

public class AgreementTipDialog extends Dialog {

  /**
   * Preference key that is set to true when the user taps agree.
   */
  public static final String AGREEMENT_KEY = "agreement_is_agree";

  public AgreementTipDialog(@NonNull Context context) {
    super(context, R.style.CustomDialogTheme);
  }

  private void onAgreeClick(View view) {
    ClassPrefsHolder.getInstance().putBoolean(AGREEMENT_KEY, true);
    // Umeng is initialised only after the consent flag has been stored.
    UmengHelper.initUmeng(getContext());

    dismiss();
  }

  private void setupAgreementText() {
    TextView tvAgreementContent = findViewById(R.id.tv_agreement_content);
    String agreementTip = getContext().getString(R.string.tip_agreement_content_b);

    SpannableString spannableString = new SpannableString(agreementTip);
    // This span covers the first bracketed title, from the first 《 through the first 》, and links
    // to the agreement page. The +1 is needed because setSpan's end is exclusive, so without it
    // the closing bracket would be left out.
    spannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        WebViewActivity.start(getContext(), null, UrlConstants.AGREEMENT_URL);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Replaces the default link look: color CA and no underline.
        ds.setColor(ContextCompat.getColor(getContext(), R.color.CA));
        ds.setUnderlineText(false);
      }
    }, agreementTip.indexOf("《"), agreementTip.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    // The second span uses lastIndexOf, so it covers the last bracketed title and links to the
    // privacy page. If the string has only one pair of brackets, both spans cover the same text.
    spannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        WebViewActivity.start(getContext(), null, UrlConstants.PRIVACY_URL);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(getContext(), R.color.CA));
        ds.setUnderlineText(false);
      }
    }, agreementTip.lastIndexOf("《"), agreementTip.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    // A highlight color of 0 is transparent, so tapping a link leaves no colored background.
    tvAgreementContent.setHighlightColor(0);
    // LinkMovementMethod passes touches to the ClickableSpans; without it the links would not
    // respond.
    tvAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
    tvAgreementContent.setText(spannableString);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_agreement_tip);

    Window window = getWindow();
    DisplayMetrics metrics = new DisplayMetrics();
    window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // Integer math: a display 1080 pixels wide gives 1080 * 4 / 5 = 864 pixels.
    layoutParams.width = metrics.widthPixels * 4 / 5;
    window.setAttributes(layoutParams);


    setupAgreementText();

    findViewById(R.id.btn_agree).setOnClickListener(this::onAgreeClick);
    findViewById(R.id.btn_cancel).setOnClickListener((v) -> {
      // Declining ends the whole process instead of just dismissing the dialog.
      android.os.Process.killProcess(android.os.Process.myPid());
    });
  }
}
