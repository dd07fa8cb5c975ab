/*
 * Holds one chart bar's label, relative height and fill color.
 */
package app.chart

import androidx.compose.ui.graphics.Color

data class BarData(
    val label: String,
    val heightPercentage: Float,
    val color: Color
)
