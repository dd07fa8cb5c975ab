package app.lottie

/** How the start overlay leaves once its animation has played. */
enum class ExitTransition {
    FADE_OUT,
    ZOOM_IN,
}
