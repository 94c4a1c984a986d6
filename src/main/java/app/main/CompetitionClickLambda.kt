/*
 * Passes each clicked competition to MainViewModel as a CompetitionClicked action; both kind
 * branches send the same action, so kind never changes the result.
 */
package app.main

import com.obbedex.referee.data.remote.dto.Competition

internal class CompetitionClickLambda(
    private val viewModel: MainViewModel,
    private val kind: Int
) :
    (Competition) -> Unit {
    override fun invoke(it: Competition) {
        when (kind) {
            0 -> {
                viewModel.handleAction(CompetitionClicked(it))
            }

            else -> {
                viewModel.handleAction(CompetitionClicked(it))
            }
        }
    }
}
