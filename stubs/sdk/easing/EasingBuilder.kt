// Stand-in for the confetti library that the chapter stats screen uses (the registry does not serve it):
// how many pieces one burst releases and how long they take to fall.
package easing

/** A release of [count] pieces that fall for [durationMillis]. */
data class Burst(val count: Int, val durationMillis: Int)

class EasingBuilder {
    var count: Int = 100
    var durationMillis: Int = 2500

    fun build(): Burst = Burst(count, durationMillis)
}
