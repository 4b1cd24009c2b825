/*
 * Draws a circular progress ring: a full background oval with a progress arc on top, both stroked.
 * setup stores colours, the sweep and any optional overrides. It then calls init to copy them into
 * the two paints, requestLayout so that onMeasure recomputes the drawing rectangle for the new
 * stroke widths, and invalidate to redraw. Until setup runs the sweep is zero, so only the
 * background ring shows.
 */
package com.flipkart.shopsy.wike.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {

  private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Canvas angles run clockwise from the 3 o'clock position, so -90 starts the arc at the top.
   */
  private int startAngle = -90;
  private int progressColor = Color.RED;
  private int backgroundColor = Color.WHITE;

  private Paint.Cap foregroundStrokeCap = Paint.Cap.BUTT;

  private RectF rectF = new RectF();

  private float backgroundStrokeWidth;
  private float strokeWidth;
  private float angle;

  public CircularProgressBar(Context context) {
    super(context);
    init();
  }

  public CircularProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    foregroundPaint.setColor(progressColor);
    foregroundPaint.setStyle(Paint.Style.STROKE);
    foregroundPaint.setStrokeCap(foregroundStrokeCap);
    // Both widths are zero until setup supplies them, and a zero stroke width makes Paint draw a
    // hairline.
    foregroundPaint.setStrokeWidth(strokeWidth);

    backgroundPaint.setColor(backgroundColor);
    backgroundPaint.setStyle(Paint.Style.STROKE);
    backgroundPaint.setStrokeWidth(backgroundStrokeWidth);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    canvas.drawOval(rectF, backgroundPaint);
    canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    // The view is forced square at the smaller of the two measured sizes.
    int smallest = Math.min(width, height);
    setMeasuredDimension(smallest, smallest);
    float f = strokeWidth > backgroundStrokeWidth ? strokeWidth : backgroundStrokeWidth;
    // Inset by half the wider stroke so that strokes, which are centred on the path, stay inside
    // the view. For example, size 100 with strokes 10 and 4 gives f = 10 and a rectangle from 5 to
    // 95.
    rectF.set(0 + f / 2, 0 + f / 2, smallest - f / 2, smallest - f / 2);
  }

  /**
   * @param progress current progress value
   * @param max progress value that fills the whole circle
   * @param progressColor Colour of the progress bar to be displayed
   * @param backgroundColor Colour of the background arc
   * @param startAngle in degrees
   * @param strokeWidth strokeWidth of the circle
   * @param backgroundStrokeWidth strokeWidth of the background circle
   * @param cap stroke cap of the progress arc
   */
  public void setup(
      float progress,
      float max,
      int progressColor,
      int backgroundColor,
      Integer startAngle,
      Float strokeWidth,
      Float backgroundStrokeWidth,
      Paint.Cap cap) {
    this.progressColor = progressColor;
    this.backgroundColor = backgroundColor;
    // Example: progress 25 of max 100 gives 90 degrees, a quarter ring. Progress past max sweeps
    // over 360, and max must be nonzero.
    this.angle = progress * 360 / max;
    // Null arguments keep the current values, so the defaults or the values from an earlier setup
    // stay.
    if (startAngle != null) this.startAngle = startAngle;
    if (strokeWidth != null) this.strokeWidth = strokeWidth;
    if (backgroundStrokeWidth != null) this.backgroundStrokeWidth = backgroundStrokeWidth;
    if (cap != null) this.foregroundStrokeCap = cap;

    init();
    requestLayout();
    invalidate();
  }
}
