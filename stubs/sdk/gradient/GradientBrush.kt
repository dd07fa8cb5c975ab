// Stand-in for the confetti library that the chapter stats screen uses (the registry does not serve it):
// one group of confetti pieces, in these colours, starting along a line and released as [burst] says.
package gradient

import easing.Burst

/** A point in fractions of the drawing area: (0, 0) is its top left corner, (1, 1) its bottom right. */
data class Point2D(val x: Double, val y: Double)

/** The line, from [from] to [to], along which the pieces start. */
data class LinearGradientSpec(val from: Point2D, val to: Point2D)

/** Pieces in [colors] (RGB, as 0xRRGGBB), starting along [line] and released as [burst] says. */
data class GradientBrush(val colors: List<Int>, val line: LinearGradientSpec, val burst: Burst)
