package util

/** The counting timer's durations on offer, in seconds. */
object TimerDurations {
    @JvmField
    val ALLOWED_DURATIONS = listOf(30, 60, 120, 180)

    /** A duration that is not positive or not on offer falls back to 30 s. */
    @JvmStatic
    fun requireValid(duration: Int): Int = if (duration <= 0 || duration !in ALLOWED_DURATIONS) 30 else duration
}
