package app.competition.detail

import app.api.MultiMapFunction

// Optionally pushes a state update first, then runs the view model's sync.
suspend fun refreshCoroutine(viewModel: CompetitionDetailViewModel, withLoading: Boolean) {
    // This update is emitted before syncAll starts, so it is already applied while the sync
    // suspends.
    if (withLoading) { viewModel.updateState(MultiMapFunction(14)) }
    CompetitionDetailViewModel.syncAll(viewModel)
}
