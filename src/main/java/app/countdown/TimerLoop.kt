package app.countdown

import app.timing.ElapsedTimeReducer
import kotlinx.coroutines.delay

/**
 * Connects the live count socket, or keeps reporting the elapsed time every 10 ms.
 */
internal class TimerLoop(
    private val viewModel: CountdownViewModel,
    private val kind: Int,
) {
    /**
     * Kind 0 connects once; any other kind loops until its coroutine is cancelled.
     */
    suspend fun run() {
        when (kind) {
            0 -> {
                // A failed connection is swallowed so the coroutine launched in init ends without
                // an error.
                try {
                    viewModel.liveCountSocket.subscribe(viewModel.competitionId)
                } catch (exception: Exception) {
                    // A failed connection is ignored.
                }
            }

            1 -> {
                var updatedMillis = 0L
                delay(10L)
                while (true) {
                    with(viewModel) {
                        // Wall time since the last start plus the total kept from earlier runs:
                        // 3000 ms kept and 250 ms since start give 3250.
                        updatedMillis = System.currentTimeMillis() - startTimeMillis +
                                elapsedMillis
                        updateState(ElapsedTimeReducer(4, updatedMillis))
                    }
                    delay(10L)
                }
            }

            else -> {
                var updatedMillis = 0L
                delay(10L)
                while (true) {
                    with(viewModel) {
                        updatedMillis = System.currentTimeMillis() - startTimeMillis +
                                elapsedMillis
                        updateState(ElapsedTimeReducer(5, updatedMillis))
                    }
                    delay(10L)
                }
            }
        }
    }
}
