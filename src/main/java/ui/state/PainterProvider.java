/*
 * Gives a Painter through a single getter to code that needs to draw it.
 */
package ui.state;

import androidx.compose.ui.graphics.painter.Painter;

public interface PainterProvider {
   Painter getPainter();
}
