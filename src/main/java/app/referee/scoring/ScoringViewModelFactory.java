package app.referee.scoring;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.r0_2;
import app.referee.ui.TeamScoringViewModel;
import match.MatchViewModel;
import scoring.ScoreViewModel;
import scoring2.RefereeViewModel;

/**
 * Creates the view model for a competition and stage.
 */
public final class ScoringViewModelFactory implements r0_2 {
   public final int kind;
   public final int competitionId;
   public final int stage;

   public ScoringViewModelFactory(int competitionId, int stage, int kind) {
      this.kind = kind;
      this.competitionId = competitionId;
      this.stage = stage;
   }

   @Override
   public final p0_2 a(Class modelClass) {
      switch(this.kind) {
      case 0:
         return new ScoringViewModel(this.competitionId, this.stage);
      case 1:
         return new ScoreViewModel(this.competitionId, this.stage);
      case 2:
         return new RefereeViewModel(this.competitionId, this.stage);
      case 3:
         return new MatchViewModel(this.competitionId, this.stage);
      default:
         return new TeamScoringViewModel(this.competitionId, this.stage);
      }
   }
}
