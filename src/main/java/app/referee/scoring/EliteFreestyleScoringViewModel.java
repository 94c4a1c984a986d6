/*
 * Holds elite freestyle scoring state for one registration and turns events into state changes.
 * Score and remark events become EventReducer updates, Submit launches a submission built from the
 * current state, and ClearError applies a fixed reducer.
 */
package app.referee.scoring;

import app.api.MultiLoadBlock;
import app.competition.ScoringStateReducer;
import app.login.RefereeSuspendAction;
import kotlin.NoWhenBranchMatchedException;
import app.update.BaseViewModel;
import app.update.UiState;

/**
 * View model for elite freestyle scoring of one registration. It starts loading as soon as it
 * is constructed.
 */
public final class EliteFreestyleScoringViewModel extends BaseViewModel<EliteFreestyleScoringUiState, EliteFreestyleScoringEvent, Object> {
   public final int competitionId;
   public final int registrationId;

   public EliteFreestyleScoringViewModel(int competitionId, int registrationId) {
      this.competitionId = competitionId;
      // Both ids are assigned before launch, so anything started there that reads them sees the
      // constructor's values; the load passes ScoringActions branch 2, which applies
      // ScoringStateReducer 16.
      this.registrationId = registrationId;
      launch(this, new MultiLoadBlock(this, null, 5), null, new StateEventHandler(this, 4), new ScoringActions(this, 2), 2);
   }

   @Override
   public final EliteFreestyleScoringUiState initialState() {
      // Starts with nothing loaded: not loading, no registration, id 0, all three scores 0.0, an
      // empty remark, and no submission, error or success.
      return new EliteFreestyleScoringUiState(false, null, 0, 0.0D, 0.0D, 0.0D, "", false, null, false);
   }

   /**
    * Any event type not handled here throws NoWhenBranchMatchedException.
    */
   public final void onEvent(EliteFreestyleScoringEvent event) {
      if (event instanceof SetDifficultyScore) {
         updateState(new EventReducer(event, 0));
      } else if (event instanceof SetCompletionScore) {
         updateState(new EventReducer(event, 1));
      } else if (event instanceof SetArtisticScore) {
         updateState(new EventReducer(event, 2));
      } else if (event instanceof SetRemark) {
         updateState(new EventReducer(event, 3));
      } else if (event instanceof Submit) {
         // The state is read once when Submit arrives, and that snapshot is handed to the submit
         // action, whose launch passes ScoringActions branch 1 (reducer 14).
         EliteFreestyleScoringUiState state = getUiState().getValue();
         launch(this, new RefereeSuspendAction(this, state, null, 8), null, new StateEventHandler(this, 5), new ScoringActions(this, 1), 2);
      } else if (event instanceof ClearError) {
         updateState(new ScoringStateReducer(15));
      } else {
         throw new NoWhenBranchMatchedException();
      }

   }
}
