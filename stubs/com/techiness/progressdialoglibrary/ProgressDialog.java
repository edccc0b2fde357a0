// Stand-in for the progress-dialog library's ProgressDialog (com.techiness.progressdialoglibrary,
// not served by any registry here): a dialog that shows a message beside a spinner, or, in mode 4
// (the mode that callers feeding setProgress choose), above a bar and a percentage. Theme 1 is
// dark, any other light.
package com.techiness.progressdialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends Dialog {
  private static final int THEME_DARK = 1;
  private static final int MODE_DETERMINATE = 4;

  private final LinearLayout layout;
  private final ProgressBar spinner;
  private final ProgressBar bar;
  private final TextView message;
  private final TextView percent;

  public ProgressDialog(Context context) {
    super(context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    int pad = (int) (20 * context.getResources().getDisplayMetrics().density);

    spinner = new ProgressBar(context);
    message = new TextView(context);
    message.setPadding(pad, 0, 0, 0);
    LinearLayout spinnerRow = new LinearLayout(context);
    spinnerRow.setGravity(Gravity.CENTER_VERTICAL);
    spinnerRow.addView(spinner);
    spinnerRow.addView(message, new LinearLayout.LayoutParams(0, -2, 1f));

    bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    bar.setMax(100);
    bar.setVisibility(View.GONE);
    percent = new TextView(context);
    percent.setVisibility(View.GONE);

    layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(pad, pad, pad, pad);
    layout.addView(spinnerRow);
    layout.addView(bar, new LinearLayout.LayoutParams(-1, -2));
    layout.addView(percent);
    setContentView(layout);
    setTheme(0);
  }

  public void setTheme(int theme) {
    boolean dark = theme == THEME_DARK;
    layout.setBackgroundColor(dark ? Color.rgb(0x30, 0x30, 0x30) : Color.WHITE);
    message.setTextColor(dark ? Color.WHITE : Color.BLACK);
    percent.setTextColor(dark ? Color.WHITE : Color.BLACK);
    if (getWindow() != null) {
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  public void setMode(int mode) {
    boolean determinate = mode == MODE_DETERMINATE;
    spinner.setVisibility(determinate ? View.GONE : View.VISIBLE);
    bar.setVisibility(determinate ? View.VISIBLE : View.GONE);
    percent.setVisibility(determinate ? View.VISIBLE : View.GONE);
  }

  public void setMessage(CharSequence text) {
    message.setText(text);
  }

  /** The progress in percent, kept within 0..100. */
  public void setProgress(int progress) {
    int value = Math.max(0, Math.min(100, progress));
    bar.setProgress(value);
    percent.setText(value + "%");
  }
}
