package app.lottie

/** How AnimatedExitContainer takes its content away: grown and faded, faded, pushed up or swiped left. */
enum class AnimType {
    SCALE_OUT,
    FADE_OUT,
    PUSH_UP,
    SWIPE_LEFT,
}
