/*
 * No-argument callback that acts on one EliteFreestyleScoringViewModel according to its branch and
 * returns Unit.
 */
package app.referee.scoring;

import app.competition.ScoringStateReducer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback for EliteFreestyleScoringViewModel. Branch 0 sends Submit, branch 1 applies reducer 14, and any other
 * branch applies reducer 16.
 */
public final class ScoringActions implements Function0<Unit> {
   public final int branch;
   public final EliteFreestyleScoringViewModel viewModel;

   public ScoringActions(EliteFreestyleScoringViewModel viewModel, int branch) {
      this.branch = branch;
      this.viewModel = viewModel;
   }

   @Override
   public final Unit invoke() {
      switch(this.branch) {
      case 0:
         // Goes through onEvent rather than launching directly, so this path reads the current
         // state exactly as a Submit from the screen does.
         this.viewModel.onEvent(Submit.INSTANCE);
         break;
      case 1:
         this.viewModel.updateState(new ScoringStateReducer(14));
         break;
      // Every branch other than 0 and 1, including negative ones, lands here.
      default:
         this.viewModel.updateState(new ScoringStateReducer(16));
      }

      return Unit.INSTANCE;
   }
}
