package app.background

import androidx.compose.ui.graphics.Color
import app.config.OverlayConfig

/** An overlay on a solid background: the first of [colors], drawn at [alpha]. */
abstract class BackgroundConfig(val colors: List<Color>, val alpha: Int) : OverlayConfig()
