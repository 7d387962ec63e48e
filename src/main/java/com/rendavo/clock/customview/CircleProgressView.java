/*
 * Draws a ring with two draggable thumbs, a moon and a sun. The arc running clockwise from moon to
 * sun is painted in the main colour, and the rest of the ring in the background colour. On touch,
 * the thumb whose box (grown by 20 px) holds the point is picked, and touchAngle turns each move
 * into a clockwise angle from 12 o'clock. setAngleMoon and setAngleSun map that angle onto
 * min..max progress and move the thumb box; when a listener is set, they also write hour and
 * minute into the dialog's sleepSettings. onMeasure sets the stroke width before the first onDraw,
 * which builds the arc and thumb boxes lazily; every position is computed from getWidth alone, so
 * the view is laid out square.
 */
package com.rendavo.clock.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.sleep.CircleProgressListener;
import app.sleep.CircleTouchListener;
import app.sleep.SleepTimeDialog;

import app.alarm.AlarmItem;

import com.rendavo.clock.R;

import androidx.core.content.ContextCompat;

public class CircleProgressView extends View implements View.OnTouchListener {
    //paintings
    public Paint primaryPaint = new Paint(); //progress
    public Paint secondaryPaint = new Paint(); // back ground
    public Paint thumbPaint = new Paint(); // thumb
    // size
    public float strokeWidth = 0;
    /**
     * Must be set by onMeasure or setStrokeWidth before the first onDraw, which unboxes it.
     */
    public Float halfStrokeWidth;

    // line progress
    public int max = 360; // max progress
    public int min = 0; // min progress
    /**
     * Each thumb's progress in min..max, changed only through setAngleMoon and setAngleSun.
     */
    public int moonProgress = 0;
    public int sunProgress = 0;

    // thumb
    public int mainColor;
    public int backgroundColor;
    /**
     * Square thumb boxes, strokeWidth on a side and centred on the ring's midline, used for both
     * hit-testing and drawing; onTouch reads them, so they must exist before the first touch.
     */
    public RectF sunRect;
    public RectF moonRect;
    public Bitmap sunBitmap;
    public Bitmap moonBitmap;
    public Paint bitmapPaint;
    /**
     * Built lazily in onDraw; setStrokeWidth nulls it so the next draw rebuilds it with the new
     * inset.
     */
    public RectF moonSunArcRect;
    public boolean drawBitmapIcon = true;
    /**
     * When false, onTouch returns false at once and the touch is not consumed.
     */
    public boolean touchable = true;

    public CircleProgressView.OnProgressChangeListener progressListener;
    public CircleProgressView.OnCircleTouchListener touchListener;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mainColor = ContextCompat.getColor(context, R.color.primary_light);
        backgroundColor = ContextCompat.getColor(context, R.color.blue_dimer);

        moonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_moon);
        sunBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sun);

        primaryPaint.setAntiAlias(true);
        primaryPaint.setColor(mainColor);
        primaryPaint.setStyle(Paint.Style.STROKE);

        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setColor(backgroundColor);
        secondaryPaint.setStyle(Paint.Style.STROKE);

        bitmapPaint = new Paint();
        // SRC_IN tints the icon bitmaps entirely with primary_light while keeping their alpha;
        // setMainColor does not change this tint.
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.primary_light), PorterDuff.Mode.SRC_IN));

        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.FILL);

        setOnTouchListener(this);
    }

    /**
     * Which thumb the current gesture drags; set on ACTION_DOWN and cleared on UP or CANCEL.
     */
    public boolean movingMoon = false;
    public boolean movingSun = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!touchable) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The sun is tested first, so where the two enlarged boxes overlap, the sun is
                // picked.
                boolean touched = event.getX() > sunRect.left - 20.0f
                        && event.getX() < sunRect.right + 20.0f
                        && event.getY() > sunRect.top - 20.0f
                        && event.getY() < sunRect.bottom + 20.0f;
                movingSun = touched;
                if (!touched) {
                    movingMoon = event.getX() > moonRect.left - 20.0f
                            && event.getX() < moonRect.right + 20.0f
                            && event.getY() > moonRect.top - 20.0f
                            && event.getY() < moonRect.bottom + 20.0f;
                    touched = movingMoon;
                }
                // Returning true on DOWN claims the gesture so that MOVE events arrive here; the
                // touch listener must be a CircleTouchListener for the cast that locks scrolling.
                if (touched && touchListener != null) {
                    // lock scrollview
                    ((CircleTouchListener) touchListener).dialog.scrollView.setScrollingEnabled(false);
                }
                return touched;

            case MotionEvent.ACTION_MOVE:
                if (movingMoon) {
                    setAngleMoon(touchAngle(event));
                } else if (movingSun) {
                    setAngleSun(touchAngle(event));
                }
                if (touchListener != null) {
                    // lock scrollview
                    ((CircleTouchListener) touchListener).dialog.scrollView.setScrollingEnabled(false);
                }
                // MOVE returns true even when no thumb is selected, and scrolling stays locked
                // until UP or CANCEL.
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                movingMoon = false;
                movingSun = false;
                if (touchListener != null) {
                    // unlock scrollview
                    ((CircleTouchListener) touchListener).dialog.scrollView.setScrollingEnabled(true);
                }
                // Scrolling is enabled again on release, and when the system cancels the gesture.
                return false;
            default:
                return false;
        }
    }

    /**
     * Clamps to 0..360, then sets progress = round(angle / 360 * (max - min) + min). For example,
     * 90 degrees with min 0 and max 360 gives 90, and with max 1440 gives 360.
     */
    private void setAngleSun(Float angle) {
        if (angle < 0)
            angle = 0f;
        else if (angle > 360)
            angle = 360f;

        float ratio = angle / 360f;
        sunProgress = Math.round(ratio * (max - min) + min);
        setSunRunningPosition(angle);

        invalidate();
    }
    private void setAngleMoon(Float angle) {
        if (angle < 0)
            angle = 0f;
        else if (angle > 360)
            angle = 360f;

        float ratio = angle / 360f;
        moonProgress = Math.round(ratio * (max - min) + min);
        setMoonRunningPosition(angle);

        invalidate();
    }

    private void setMoonRunningPosition(float angle) {
        // The thumb centre lies on the ring's midline, radius w/2 - stroke/2, measured clockwise
        // from the top: x = w/2 + r·sin, y = w/2 - r·cos. Subtracting half a stroke gives the
        // box's top-left corner, so angle 0 puts the box centre at (w/2, stroke/2).
        double rad = angle / 180 * Math.PI;
        float x = (float) (getWidth() / 2.0f + (getWidth() / 2.0f - (strokeWidth / 2)) * Math.sin(rad)) - strokeWidth / 2;
        float y = (float) (getWidth() / 2.0f - (getWidth() / 2.0f - (strokeWidth / 2)) * Math.cos(rad)) - strokeWidth / 2;
        moonRect = new RectF(
                x,
                y,
                x + strokeWidth,
                y + strokeWidth);

        if (progressListener != null) {
            // progress is in minutes, rounded down to 5 minute steps
            float progress = moonProgress;
            CircleProgressListener listener = (CircleProgressListener) progressListener;
            // For example, progress 97 gives hour 1 and 37 minutes left over, which rounds down to
            // 35.
            int hour = (int) (progress / 60.0f);
            int minute = (int) (progress - hour * 60) / 5 * 5;
            SleepTimeDialog dialog = listener.dialog;
            AlarmItem alarmItem = dialog.sleepSettings;
            alarmItem.sleepHour = hour;
            alarmItem.sleepMinute = minute;
            dialog.updateTimeTexts();
        }
    }

    private void setSunRunningPosition(float angle) {
        double rad = angle / 180 * Math.PI;
        float x = (float) (getWidth() / 2.0f + (getWidth() / 2.0f - (strokeWidth / 2)) * Math.sin(rad)) - strokeWidth / 2;
        float y = (float) (getWidth() / 2.0f - (getWidth() / 2.0f - (strokeWidth / 2)) * Math.cos(rad)) - strokeWidth / 2;
        sunRect = new RectF(
                x,
                y,
                x + strokeWidth,
                y + strokeWidth);
        // Same conversion as the moon, but written to the wake-up hour and minute.
        if (progressListener != null) {
            // progress is in minutes, rounded down to 5 minute steps
            float progress = sunProgress;
            CircleProgressListener listener = (CircleProgressListener) progressListener;
            int hour = (int) (progress / 60.0f);
            int minute = (int) (progress - hour * 60) / 5 * 5;
            SleepTimeDialog dialog = listener.dialog;
            AlarmItem alarmItem = dialog.sleepSettings;
            alarmItem.wakeupHour = hour;
            alarmItem.wakeupMinute = minute;
            dialog.updateTimeTexts();
        }
    }

    /**
     * Returns the touch angle clockwise from 12 o'clock, in 0..360, around the point (w/2, w/2).
     */
    public final float touchAngle(MotionEvent event) {
        double x = 0, y = 0;
        float angle = 0;

        // Points exactly on a centre line get a fixed 0, 90, 180 or 270 so atan never divides by
        // zero; the exact centre gives 180.
        if (event.getX() > getWidth() / 2.0) {
            // For example, a touch d pixels right of and d above the centre gives x = -d, y = -d
            // and atan(1) = 45, so 90 - 45 = 45 degrees; the other quadrants give 135, 225 and 315
            // in the same way.
            if (event.getY() < getWidth() / 2.0) {//Touching on Top/Right
                x = event.getY() - getWidth() / 2.0;
                y = getWidth() / 2.0 - event.getX();
                angle = (float) (90 - Math.atan(x / y) * 180 / Math.PI);
            } else if (event.getY() > getWidth() / 2.0) {//Touching on Bottom/Right
                x = event.getX() - getWidth() / 2.0;
                y = event.getY() - getWidth() / 2.0;
                angle = (float) (90 + Math.atan(y / x) * 180 / Math.PI);
            } else//Touching on Right
                angle = 90.0f;
        } else if (event.getX() < getWidth() / 2.0) {
            if (event.getY() < getWidth() / 2.0) {//Touching on Left/Top
                x = event.getX() - getWidth() / 2.0;
                y = event.getY() - getWidth() / 2.0;
                angle = (float) (270 + Math.atan(y / x) * 180 / Math.PI);
            } else if (event.getY() > getWidth() / 2.0) {//Touching on Left/Bottom
                x = getWidth() / 2.0 - event.getX();
                y = event.getY() - getWidth() / 2.0;
                angle = (float) (270 - Math.atan(y / x) * 180 / Math.PI);
            } else//Touching on Left
                angle = 270.0f;
        } else {
            // On the vertical centre line: above the centre is 12 o'clock.
            angle = event.getY() < getWidth() / 2.0 ? 0f : 180f;
        }

        return angle;
    }

    @Override
    //Draw the Circle Progress View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Angles are recomputed from progress on every draw; for example, progress 90 in a 0..360
        // range gives 90 degrees.
        final float moonAngle = moonProgress / (float) (max - min) * 360;
        final float sunAngle = sunProgress / (float) (max - min) * 360;

        // First draw only: both boxes start at the top of the ring and are then moved to their
        // angles, and those calls also push the current times to the listener.
        if (moonSunArcRect == null) {
            moonSunArcRect = new RectF(0.0f + halfStrokeWidth, 0.0f + halfStrokeWidth, getWidth() - halfStrokeWidth, getHeight() - halfStrokeWidth);

            // init thumb
            moonRect = new RectF(getWidth() / 2.0f - halfStrokeWidth, 0, getWidth() / 2.0f + halfStrokeWidth, strokeWidth);
            sunRect = new RectF(getWidth() / 2.0f - halfStrokeWidth, 0, getWidth() / 2.0f + halfStrokeWidth, strokeWidth);
            setMoonRunningPosition(moonAngle);
            setSunRunningPosition(sunAngle);
        }

        // drawArc measures 0 degrees at 3 o'clock, so -90 moves the start to 12. A negative sweep
        // is wrapped: moon 300 and sun 60 give -240, which becomes 120, an arc from 300 through 12
        // o'clock to 60.
        float startAngle = -90f + moonAngle;
        float sweepAngle = sunAngle - moonAngle;
        if (sweepAngle < 0) sweepAngle = 360 + sweepAngle;

        canvas.drawArc(moonSunArcRect, startAngle, sweepAngle, false, primaryPaint);
        // The background arc fills the remaining 360 - sweep degrees, starting where the main arc
        // ends.
        canvas.drawArc(moonSunArcRect, startAngle + sweepAngle, 360 - sweepAngle, false, secondaryPaint);
        canvas.drawOval(moonRect, thumbPaint);
        canvas.drawOval(sunRect, thumbPaint);
        if (drawBitmapIcon) {
            canvas.drawBitmap(moonBitmap, null, moonRect, bitmapPaint);
            canvas.drawBitmap(sunBitmap, null, sunRect, bitmapPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The stroke is one seventh of the measured width and is set only while none is set yet,
        // so a value from setStrokeWidth is kept across re-measures. For example, width 700 gives
        // stroke 100 and half stroke 50.
        if (strokeWidth == 0) {
            strokeWidth = width / 7f;
            primaryPaint.setStrokeWidth(strokeWidth);
            secondaryPaint.setStrokeWidth(strokeWidth);
            halfStrokeWidth = strokeWidth / 2;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        secondaryPaint.setColor(color);
        invalidate();
    }

    public void setCircleOnTouchListener(CircleProgressView.OnCircleTouchListener circleTouchListener) {
        touchListener = circleTouchListener;
    }

    public void setDrawBitmapIcon(boolean drawBitmapIcon) {
        this.drawBitmapIcon = drawBitmapIcon;
        invalidate();
    }

    public void setMainColor(int color) {
        this.mainColor = color;
        primaryPaint.setColor(color);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMoonProgress(int progress) {
        // Takes a value in 0..max; dividing by max assumes min is 0.
        setAngleMoon(progress / (float) max * 360);
    }

    public void setOnProgressChangeListener(CircleProgressView.OnProgressChangeListener progressChangeListener) {
        this.progressListener = progressChangeListener;
    }

    //Set progress with animation; duration of animation is 300 milliseconds
    public void setProgressWithAnimate(int progress) {
        // Each animated value goes through setSunProgress, so the listener's wake-up time is
        // updated on every frame, not just at the end.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(sunProgress, progress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                setSunProgress(value);
            }
        });
        progressAnimator.setDuration(300);
        progressAnimator.start();
    }

    /**
     * Nulls the arc box so the next onDraw rebuilds it and the thumb boxes; layout is not
     * requested again.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        primaryPaint.setStrokeWidth(this.strokeWidth);
        secondaryPaint.setStrokeWidth(this.strokeWidth);
        halfStrokeWidth = this.strokeWidth / 2;
        moonSunArcRect = null;

        invalidate();
    }

    public void setSunProgress(int progress) {
        // Like setMoonProgress, this divides by max alone; for example, 180 with max 360 gives 180
        // degrees.
        setAngleSun(progress / (float) max * 360);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Both interfaces are empty; onTouch and the position setters cast listeners to
     * CircleTouchListener or CircleProgressListener to reach the dialog.
     */
    public interface OnCircleTouchListener {}

    public interface OnProgressChangeListener {}
}
