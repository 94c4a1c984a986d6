/*
 * Android view model factory that builds one of five scoring view models for its competition and
 * registration, picked by kind.
 */
package app.referee.scoring;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.match.RoutineScoringViewModel;

/**
 * Creates the view model for a competition and registration.
 */
public final class ScoringViewModelFactory implements ViewModelProvider.Factory {
   public final int kind;
   public final int competitionId;
   public final int registrationId;

   public ScoringViewModelFactory(int competitionId, int registrationId, int kind) {
      this.kind = kind;
      this.competitionId = competitionId;
      this.registrationId = registrationId;
   }

   @Override
   @SuppressWarnings("unchecked")
   public final <T extends ViewModel> T create(Class<T> modelClass) {
      switch(this.kind) {
      case 0:
         return (T) new EliteFreestyleScoringViewModel(this.competitionId, this.registrationId);
      case 1:
         return (T) new scoring.MastersScoringViewModel(this.competitionId, this.registrationId);
      case 2:
         return (T) new regulation.RegulationScoringViewModel(this.competitionId, this.registrationId);
      case 3:
         return (T) new RoutineScoringViewModel(this.competitionId, this.registrationId);
      // Any kind outside 0 to 3 builds a team scoring view model.
      default:
         return (T) new app.referee.ui.TeamScoringViewModel(this.competitionId, this.registrationId);
      }
   }
}
