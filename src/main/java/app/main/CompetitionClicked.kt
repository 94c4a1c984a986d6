package app.main

import app.ui.helpers.UiAction
import com.obbedex.referee.data.remote.dto.Competition

/** A competition was tapped in one of the lists; the main view model opens its detail. */
data class CompetitionClicked(@JvmField val competition: Competition) : UiAction()
