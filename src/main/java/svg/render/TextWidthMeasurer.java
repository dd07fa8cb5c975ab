/*
 * Text sink that totals widths. Each addText call measures the string with the owner's current
 * fill paint and adds it to width, which starts at zero. The owner's state must be an
 * SvgRenderState, or the cast throws.
 */
package svg.render;

import util.ColorUtils;

public final class TextWidthMeasurer extends ColorUtils {
    public final MetricsHolder owner;
    public float width;

    public TextWidthMeasurer(MetricsHolder metricsHolder) {
        this.owner = metricsHolder;
        this.width = 0.0f;
    }

    @Override
    public final void addText(String text) {
        this.width = ((SvgRenderState) this.owner.state).fillPaint.measureText(text) + this.width;
    }
}
