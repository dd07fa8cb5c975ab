package app.ui.widget

/** The path of a [DottedLine]: a straight line, or a curve bending down or up. */
enum class DottedLineStyle { STRAIGHT, CURVE_DOWN, CURVE_UP }
