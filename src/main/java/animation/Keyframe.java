/*
 * Describes one animation segment: a start and end value, the frames where it begins and ends, and
 * up to three interpolators. getStartProgress and getEndProgress turn those frames into fractions
 * of the owning composition's frame range and cache them in startProgress and endProgress.
 * getEndProgress builds on getStartProgress, so both depend on composition being set. Keyframes
 * built without a composition report the full range 0 to 1, and a keyframe with no interpolator at
 * all counts as a hold.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import model.FontState;

import value.KeyframeValue;

public class Keyframe {
    public final FontState composition;
    public final Object startValue;
    public Object endValue;
    public final float startFrame;
    public final Interpolator startInterpolator;
    public final Interpolator endInterpolator;
    public final Interpolator zInterpolator;
    public float startValueCache = -3987645.8F;
    public float endValueCache = -3987645.8F;
    public int startIntCache = 784923401;
    public int endIntCache = 784923401;
    // Float.MIN_VALUE marks a progress value that is not computed yet.
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF startPoint = null;
    /**
     * Nullable: a null endFrame makes getEndProgress report 1. The field is not final, but only
     * the value seen on the first getEndProgress call is cached.
     */
    public Float endFrame;
    public PointF endPoint = null;

    /**
     * Takes a single interpolator and leaves the end and z interpolators null, so isHold is false
     * only when startInterpolator is non-null.
     */
    public Keyframe(FontState composition, Object startValue, Object endValue, Interpolator startInterpolator, float startFrame, Float endFrame) {
        super();
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = null;
        this.zInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Leaves startInterpolator and endFrame null, so getEndProgress yields 1 and the segment runs
     * to the end of the composition.
     */
    public Keyframe(FontState composition,
                    Object startValue,
                    Object endValue,
                    Interpolator endInterpolator,
                    Interpolator zInterpolator,
                    float startFrame) {
        super();
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.endInterpolator = endInterpolator;
        this.zInterpolator = zInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(FontState composition, Object startValue, Object endValue, Interpolator startInterpolator, Interpolator endInterpolator, Interpolator zInterpolator, float startFrame, Float endFrame) {
        super();
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = endInterpolator;
        this.zInterpolator = zInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a static value: with no composition the progress range is fixed at 0 to 1, and with
     * no interpolators isHold returns true.
     */
    public Keyframe(Object value) {
        super();
        this.composition = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
        this.startValue = value;
        this.endValue = value;
        this.startInterpolator = null;
        this.endInterpolator = null;
        this.zInterpolator = null;
    }

    /**
     * Works like the single-value constructor, but the value may differ at each end; isHold still
     * returns true.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        super();
        this.composition = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.endInterpolator = null;
        this.zInterpolator = null;
    }

    public final float getEndProgress() {
        FontState composition = this.composition;
        if (composition == null) return 1.0F;

        // Example: composition frames 0 to 60, startFrame 15 and endFrame 30 give startProgress
        // 0.25, so endProgress is 0.25 + 15 / 60 = 0.5. The division runs in double and is
        // narrowed back to float.
        if (this.endProgress == Float.MIN_VALUE) {
            Float endFrame = this.endFrame;
            if (endFrame == null) this.endProgress = 1.0F;
            else this.endProgress = (float) (this.getStartProgress() + (double) (endFrame - this.startFrame) / (composition.endFrame - composition.startFrame));
        }

        return this.endProgress;
    }

    public final float getStartProgress() {
        FontState composition = this.composition;
        if (composition == null) return 0.0F;

        // A startFrame before composition.startFrame gives a negative fraction.
        if (this.startProgress == Float.MIN_VALUE) {
            float compositionStart = composition.startFrame;
            this.startProgress = (this.startFrame - compositionStart) / (composition.endFrame - compositionStart);
        }

        return this.startProgress;
    }

    /**
     * True exactly when all three interpolators are null, which the last two constructors always
     * leave them.
     */
    public final boolean isHold() {
        boolean hold;
        if (this.startInterpolator == null && this.endInterpolator == null && this.zInterpolator == null)
            hold = true;
        else hold = false;
        return hold;
    }

    @Override
    public final String toString() {
        // Only startInterpolator is printed; endInterpolator and zInterpolator are left out.
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame
                + ", endFrame=" + this.endFrame + ", interpolator=" + this.startInterpolator + "}";
    }
}
