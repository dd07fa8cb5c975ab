/*
 * Holds the drawing state for SVG rendering: separate fill and stroke Paint objects, an optional
 * paint server for each, visibility and clip flags, and a style. The no-argument constructor
 * builds defaults. The copy constructor makes a separate copy, so a nested element can change its
 * state without affecting its parent's.
 */
package svg.render;

import android.graphics.Paint;
import android.graphics.Typeface;

import io.sentry.android.core.SentryLogcatAdapter;

public final class SvgRenderState {
    public ClipboardAction fillPaintServer;
    public final Paint fillPaint;
    public boolean isClipped;
    public boolean isHidden;
    public boolean isVisible;
    public final Paint strokePaint;
    public ClipboardAction strokePaintServer;
    public final Bible style;

    public SvgRenderState() {
        Paint paint = new Paint();
        this.fillPaint = paint;
        paint.setFlags(193);
        paint.setHinting(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT);
        // The stroke paint gets the same flags, hinting and typeface as the fill paint and differs
        // only in paint style, so text drawn by either one lines up.
        Paint paint2 = new Paint();
        this.strokePaint = paint2;
        paint2.setFlags(193);
        paint2.setHinting(0);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setTypeface(Typeface.DEFAULT);
        this.style = Bible.createDefault();
    }

    public SvgRenderState(SvgRenderState svgRenderState) {
        this.isVisible = svgRenderState.isVisible;
        this.isClipped = svgRenderState.isClipped;
        this.fillPaint = new Paint(svgRenderState.fillPaint);
        this.strokePaint = new Paint(svgRenderState.strokePaint);
        ClipboardAction clipboardAction = svgRenderState.fillPaintServer;
        // Each paint server is copied only when present; a null server stays null in the copy.
        if (clipboardAction != null) {
            this.fillPaintServer = new ClipboardAction(clipboardAction);
        }
        ClipboardAction clipboardAction2 = svgRenderState.strokePaintServer;
        if (clipboardAction2 != null) {
            this.strokePaintServer = new ClipboardAction(clipboardAction2);
        }
        this.isHidden = svgRenderState.isHidden;
        Bible style;
        try {
            // The style is cloned rather than shared. If cloning fails, the error is logged and
            // the copy falls back to the default style, losing the parent's style settings.
            style = (Bible) svgRenderState.style.clone();
        } catch (CloneNotSupportedException e) {
            SentryLogcatAdapter.d("SVGAndroidRenderer", "Unexpected clone error", e);
            style = Bible.createDefault();
        }
        this.style = style;
    }
}
