package app.competition

import android.media.AudioManager
import android.media.ToneGenerator

/** The race clock's sound cues, played with Android's tone generator (no audio files). */
object SoundCues {
    const val countdownOne = ToneGenerator.TONE_PROP_BEEP
    const val countdownTwo = ToneGenerator.TONE_PROP_BEEP
    const val countdownThree = ToneGenerator.TONE_PROP_BEEP
    const val countdownFour = ToneGenerator.TONE_PROP_BEEP
    const val countdownFive = ToneGenerator.TONE_PROP_BEEP
    const val startCue = ToneGenerator.TONE_PROP_BEEP2
    const val stopCue = ToneGenerator.TONE_PROP_ACK

    private var generator: ToneGenerator? = null

    /** Makes the tone generator on first use; a device without one leaves the cues silent. */
    fun prepare() {
        if (generator == null) generator = runCatching { ToneGenerator(AudioManager.STREAM_MUSIC, 80) }.getOrNull()
    }

    fun play(tone: Int) {
        generator?.startTone(tone, 200)
    }
}
