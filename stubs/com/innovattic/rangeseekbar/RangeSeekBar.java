// Stand-in for the range-seek-bar library's RangeSeekBar (com.innovattic.rangeseekbar, not served by
// any registry here): a bar from 0 to max with two thumbs, the lower never above the upper.
// setMax moves the upper thumb to the new max; a drag moves the nearer thumb. Each change of a
// thumb, by touch or by its setter, is reported through onValueChanged.
package com.innovattic.rangeseekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
  private int max = 100;
  private int minThumbValue = 0;
  private int maxThumbValue = 100;
  private SeekBarChangeListener listener;
  private boolean draggingMin;
  private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint range = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float density;

  public interface SeekBarChangeListener {
    void onStartedSeeking();

    void onStoppedSeeking();

    void onValueChanged(int minThumbValue, int maxThumbValue);
  }

  public RangeSeekBar(Context context) {
    this(context, null);
  }

  /**
   * The attributes go only to View here, so this stub reads none of the library's own XML
   * attributes (its max, colours and thumb drawables). The bar always starts at 0..100 with fixed
   * colours, whereas the library applies what the layout sets.
   */
  public RangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    density = context.getResources().getDisplayMetrics().density;
    track.setColor(Color.LTGRAY);
    track.setStrokeWidth(4 * density);
    range.setColor(Color.rgb(0x2d, 0x9e, 0xa6));
    range.setStrokeWidth(4 * density);
    thumb.setColor(Color.rgb(0x2d, 0x9e, 0xa6));
  }

  public int getMax() {
    return max;
  }

  public void setMax(int max) {
    this.max = Math.max(0, max);
    maxThumbValue = this.max;
    minThumbValue = Math.min(minThumbValue, maxThumbValue);
    invalidate();
  }

  public int getMinThumbValue() {
    return minThumbValue;
  }

  public void setMinThumbValue(int value) {
    setThumbs(Math.max(0, Math.min(value, maxThumbValue)), maxThumbValue);
  }

  public int getMaxThumbValue() {
    return maxThumbValue;
  }

  public void setMaxThumbValue(int value) {
    setThumbs(minThumbValue, Math.max(minThumbValue, Math.min(value, max)));
  }

  public void setSeekBarChangeListener(SeekBarChangeListener listener) {
    this.listener = listener;
  }

  private void setThumbs(int min, int maxThumb) {
    if (min == minThumbValue && maxThumb == maxThumbValue) {
      return;
    }
    minThumbValue = min;
    maxThumbValue = maxThumb;
    invalidate();
    if (listener != null) {
      listener.onValueChanged(minThumbValue, maxThumbValue);
    }
  }

  private float radius() {
    return 10 * density;
  }

  private float xOf(int value) {
    float width = getWidth() - 2 * radius();
    return radius() + (max == 0 ? 0 : width * value / max);
  }

  private int valueAt(float x) {
    float width = getWidth() - 2 * radius();
    if (width <= 0) {
      return 0;
    }
    float fraction = Math.max(0f, Math.min(1f, (x - radius()) / width));
    return Math.round(fraction * max);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize((int) (3 * radius()), heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float y = getHeight() / 2f;
    canvas.drawLine(radius(), y, getWidth() - radius(), y, track);
    canvas.drawLine(xOf(minThumbValue), y, xOf(maxThumbValue), y, range);
    canvas.drawCircle(xOf(minThumbValue), y, radius(), thumb);
    canvas.drawCircle(xOf(maxThumbValue), y, radius(), thumb);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    int value = valueAt(event.getX());
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // The nearer thumb is taken; on a tie, the one that can move that way.
        int toMin = Math.abs(value - minThumbValue);
        int toMax = Math.abs(value - maxThumbValue);
        draggingMin = toMin < toMax || (toMin == toMax && value < minThumbValue);
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (listener != null) {
          listener.onStartedSeeking();
        }
        moveThumb(value);
        return true;
      case MotionEvent.ACTION_MOVE:
        moveThumb(value);
        return true;
      case MotionEvent.ACTION_UP:
        moveThumb(value);
        // fall through
      case MotionEvent.ACTION_CANCEL:
        if (listener != null) {
          listener.onStoppedSeeking();
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void moveThumb(int value) {
    if (draggingMin) {
      setMinThumbValue(value);
    } else {
      setMaxThumbValue(value);
    }
  }
}
