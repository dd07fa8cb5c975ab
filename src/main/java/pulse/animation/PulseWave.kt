package pulse.animation

/** One wave of the pulse: the part of the animation's run, from [start] to [end] (fractions of 0..1), that it grows over. */
internal data class PulseWave(val start: Float, val end: Float)
