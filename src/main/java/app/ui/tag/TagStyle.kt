package app.ui.tag

/** How a [Tag] is coloured; ComposeBase is the dark style and GradientVertical the gradient one. */
sealed class TagStyle

/** A light blue pill. */
object LightTagStyle : TagStyle()

/** A pill in the theme's surface colours. */
object SurfaceTagStyle : TagStyle()

/** A green text on a faint green pill. */
object OutlinedTagStyle : TagStyle()

/** The dark pill (black background). */
abstract class ComposeBase : TagStyle()
