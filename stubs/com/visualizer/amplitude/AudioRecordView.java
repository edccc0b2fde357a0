// Stand-in for the amplitude library's AudioRecordView (com.visualizer.amplitude, not served by any
// registry here): keeps the amplitudes it is given and draws them as bars, the newest at the
// right, each as high as its share of the largest amplitude kept; recreate() clears them.
package com.visualizer.amplitude;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class AudioRecordView extends View {
  private final List<Integer> amplitudes = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float density;

  public AudioRecordView(Context context) {
    this(context, null);
  }

  public AudioRecordView(Context context, AttributeSet attrs) {
    super(context, attrs);
    density = context.getResources().getDisplayMetrics().density;
    paint.setColor(Color.rgb(0x2d, 0x9e, 0xa6));
  }

  public void update(int amplitude) {
    amplitudes.add(Math.max(0, amplitude));
    // Only as many bars as fit the width are kept.
    int fit = getWidth() > 0 ? (int) (getWidth() / (barWidth() + gap())) + 1 : 1000;
    while (amplitudes.size() > fit) {
      amplitudes.remove(0);
    }
    invalidate();
  }

  public void recreate() {
    amplitudes.clear();
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize((int) (100 * density), heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int largest = 1;
    for (int a : amplitudes) {
      largest = Math.max(largest, a);
    }
    float middle = getHeight() / 2f;
    float right = getWidth();
    for (int i = amplitudes.size() - 1; i >= 0 && right > 0; i--) {
      float half = Math.max(density, middle * amplitudes.get(i) / largest);
      canvas.drawRect(right - barWidth(), middle - half, right, middle + half, paint);
      right -= barWidth() + gap();
    }
  }

  private float barWidth() {
    return 3 * density;
  }

  private float gap() {
    return 2 * density;
  }
}
