package com.dortara.content;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public
final
class ProgressRingView extends View {

    private RectF               bounds;
    private Paint               paint;
    private AnimatorSet         segmentSet;
    private ValueAnimator       spinAnimator;
    private ValueAnimator       progressAnimator;

    private boolean autoStart;
    private boolean indeterminate;
    private float   maxProgress;
    private float   progress;
    private float   startOffset;
    private int     color;
    private int     cycleDuration;
    private int     progressDuration;
    private int     segmentCount;
    private int     size;
    private int     spinDuration;
    private int     thickness;

    float           rotationOffset;

    float           startAngle;
    float           sweepAngle;
    float           animatedProgress;

    List<Object>    listeners;

    public ProgressRingView(Context context) {
        super(context);
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        listeners = new ArrayList<Object>();
        maxProgress = 100.0F;
        thickness = 6;
        color = 0xFFFFFFFF;
        progressDuration = 400;
        spinDuration = 1500;
        cycleDuration = 4000;
        segmentCount = 4;
        startOffset = -90.0F;
        autoStart = true;
        updatePaint();
    }

    private void updateBounds() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        bounds.set(left + thickness, top + thickness, size - left - thickness, size - top - thickness);
    }

    @TargetApi(11)
    private void cancelAnimations() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        if (segmentSet != null) {
            segmentSet.cancel();
            segmentSet = null;
        }
    }

    private void updatePaint() {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    /* ----------------------------------------------------------------------------------- */
    /* Animation                                                                           */
    /* ----------------------------------------------------------------------------------- */

    @TargetApi(11)
    public final void startAnimation() {
        if (spinAnimator != null && spinAnimator.isRunning()) {
            spinAnimator.cancel();
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (segmentSet != null && segmentSet.isRunning()) {
            segmentSet.cancel();
        }
        // Determinate
        if (!indeterminate) {
            startAngle = startOffset;
            spinAnimator = ValueAnimator.ofFloat(startAngle, startAngle + 360.0F);
            spinAnimator.setDuration(spinDuration);
            spinAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
            spinAnimator.addUpdateListener(new RotationUpdater(this));
            spinAnimator.start();
            animatedProgress = 0.0F;
            progressAnimator = ValueAnimator.ofFloat(animatedProgress, progress);
            progressAnimator.setDuration(progressDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ProgressUpdater(this));
            progressAnimator.start();
        } else {
            // Indeterminate
            sweepAngle = 15.0F;
            segmentSet = new AnimatorSet();
            AnimatorSet previousSet = null;

            for (int k = 0; k < segmentCount; ++k)
            {
                float maxSweep = 360.0F * (float) (segmentCount - 1) / (float) segmentCount + 15.0F;
                float segmentStart = -90.0F + (maxSweep - 15.0F) * (float) k;
                ValueAnimator sweepAnimator = ValueAnimator.ofFloat(new float[] {
                        15F, maxSweep
                });
                sweepAnimator.setDuration(cycleDuration / segmentCount / 2);
                sweepAnimator.setInterpolator(new DecelerateInterpolator(1.0F));
                sweepAnimator.addUpdateListener(new SweepUpdateListener(this));
                ValueAnimator firstOffsetAnimator = ValueAnimator.ofFloat(new float[] {
                        ((float)k * (720F)) / (float)segmentCount, (720F * (0.5F + (float)k)) / (float)segmentCount
                });
                firstOffsetAnimator.setDuration(cycleDuration / segmentCount / 2);
                firstOffsetAnimator.setInterpolator(new LinearInterpolator());
                firstOffsetAnimator.addUpdateListener(new ArcOffsetUpdater(this));
                ValueAnimator angleAnimator = ValueAnimator.ofFloat(new float[] {
                        segmentStart, (segmentStart + maxSweep) - 15F
                });
                angleAnimator.setDuration(cycleDuration / segmentCount / 2);
                angleAnimator.setInterpolator(new DecelerateInterpolator(1.0F));
                angleAnimator.addUpdateListener(new ArcAngleUpdater(this, maxSweep, segmentStart));
                ValueAnimator secondOffsetAnimator = ValueAnimator.ofFloat(new float[] {
                        (720F * (0.5F + (float)k)) / (float)segmentCount, ((float)(k + 1) * (720F)) / (float)segmentCount
                });
                secondOffsetAnimator.setDuration(cycleDuration / segmentCount / 2);
                secondOffsetAnimator.setInterpolator(new LinearInterpolator());
                secondOffsetAnimator.addUpdateListener(new ArcOffsetUpdater(this));

                AnimatorSet segmentAnimator = new AnimatorSet();
                segmentAnimator.play(sweepAnimator).with(firstOffsetAnimator);
                segmentAnimator.play(angleAnimator).with(secondOffsetAnimator).after(firstOffsetAnimator);

                AnimatorSet.Builder builder = segmentSet.play(segmentAnimator);
                if (previousSet != null) {
                    builder.after(previousSet);
                }
                previousSet = segmentAnimator;
            }

            segmentSet.addListener(new SegmentSetListener(this));
            segmentSet.start();

            for (Object listener : listeners) {}
        }
    }

    /* ----------------------------------------------------------------------------------- */
    /* Property getters                                                                    */
    /* ----------------------------------------------------------------------------------- */

    public final int getColor() {
        return color;
    }

    public final float getMaxProgress() {
        return maxProgress;
    }

    public final float getProgress() {
        return progress;
    }

    public final int getThickness() {
        return thickness;
    }

    /* ----------------------------------------------------------------------------------- */
    /* View overrides                                                                      */
    /* ----------------------------------------------------------------------------------- */

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) {
            startAnimation();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    @Override
    protected final void onDraw(Canvas g) {
        super.onDraw(g);
        float angle = isInEditMode() ? progress / maxProgress * 360.0F : animatedProgress / maxProgress * 360.0F;
        if (!indeterminate) {
            g.drawArc(bounds, startAngle, angle, false, paint);
        } else {
            g.drawArc(bounds, startAngle + rotationOffset, sweepAngle, false, paint);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int availableWidth = getMeasuredWidth() - horizontalPadding;
        int availableHeight = getMeasuredHeight() - verticalPadding;
        size = availableWidth >= availableHeight ? availableHeight : availableWidth;
        setMeasuredDimension(size + horizontalPadding, size + verticalPadding);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int previousW, int previousH) {
        super.onSizeChanged(w, h, previousW, previousH);
        size = w >= h ? h : w;
        updateBounds();
    }

    /* ----------------------------------------------------------------------------------- */
    /* Property setters                                                                    */
    /* ----------------------------------------------------------------------------------- */

    public final void setColor(int c) {
        color = c;
        updatePaint();
        invalidate();
    }

    public final void setIndeterminate(boolean indeterminate) {
        boolean changed = this.indeterminate != indeterminate;

        this.indeterminate = indeterminate;
        if (changed) {
            startAnimation();
        }

        if (changed) {
            for (Object listener : listeners) {}
        }
    }

    public final void setMaxProgress(float f) {
        maxProgress = f;
        invalidate();
    }

    @TargetApi(11)
    public final void setProgress(float newProgress) {
        progress = newProgress;
        if (!indeterminate) {
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator = ValueAnimator.ofFloat(new float[] {
                    animatedProgress, newProgress
            });
            progressAnimator.setDuration(progressDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ProgressUpdater(this));
            progressAnimator.addListener(new ProgressEndListener(this, newProgress));
            progressAnimator.start();
        }
        invalidate();

        for (Object listener : listeners) {}
    }

    public final void setThickness(int i) {
        thickness = i;
        updatePaint();
        updateBounds();
        invalidate();
    }

    @Override
    public final void setVisibility(int visibility)
    {
        int v = getVisibility();
        super.setVisibility(visibility);
        if (visibility != v) {
            if (visibility == View.VISIBLE) {
                startAnimation();
            } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
                cancelAnimations();
            }
        }
    }

}
