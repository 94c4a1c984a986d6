package app.referee.scoring;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.match.RoutineScoringViewModel;

/**
 * Creates the view model for a competition and stage.
 */
public final class ScoringViewModelFactory implements ViewModelProvider.Factory {
   public final int kind;
   public final int competitionId;
   public final int stage;

   public ScoringViewModelFactory(int competitionId, int stage, int kind) {
      this.kind = kind;
      this.competitionId = competitionId;
      this.stage = stage;
   }

   @Override
   @SuppressWarnings("unchecked")
   public final <T extends ViewModel> T create(Class<T> modelClass) {
      switch(this.kind) {
      case 0:
         return (T) new ScoringViewModel(this.competitionId, this.stage);
      case 1:
         return (T) new scoring.ScoringViewModel(this.competitionId, this.stage);
      case 2:
         return (T) new scoring2.ScoreViewModel(this.competitionId, this.stage);
      case 3:
         return (T) new RoutineScoringViewModel(this.competitionId, this.stage);
      default:
         return (T) new app.referee.ui.ScoreViewModel(this.competitionId, this.stage);
      }
   }
}
