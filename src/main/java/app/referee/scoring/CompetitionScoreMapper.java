package app.referee.scoring;

import app.competition.TimerPhase;
import app.countdown.EnduranceScoringUiState;
import app.referee.ui.TeamScoringUiState;
import com.obbedex.referee.data.remote.dto.CompetitionScore;
import kotlin.jvm.functions.Function1;
import app.match.MatchState;
import scoring.ScoreState;
import regulation.RefereeState;

/**
 * Copies a loaded CompetitionScore into a UI state. The state passed to invoke must be the type
 * that the branch expects, or the cast throws.
 */
public final class CompetitionScoreMapper implements Function1<Object, Object> {
   public final int branch;
   public final CompetitionScore value;

   public CompetitionScoreMapper(CompetitionScore value, int branch) {
      this.branch = branch;
      this.value = value;
   }

   // Copies the loaded score into the state type selected by the branch
   @Override
   public final Object invoke(Object state) {
      // Branches 0, 2 and 3 and the default all copy difficulty, technical and artistic scores
      // together with the remark. Any branch of 5 or more is treated as team scoring.
      switch(this.branch) {
      case 0: {
         EliteFreestyleScoringUiState copy = (EliteFreestyleScoringUiState)state;
         CompetitionScore it = this.value;
         return copy.copy(copy.isLoading(), copy.getRegistration(), it.getId(), it.getDifficulty_score(), it.getTechnical_score(), it.getArtistic_score(), it.getRemark(), copy.isSubmitting(), copy.getErrorMessage(), copy.getSubmitSuccess());
      }
      case 1: {
         EnduranceScoringUiState copy2 = (EnduranceScoringUiState)state;
         CompetitionScore it2 = this.value;
         int id = it2.getId();
         String remark = it2.getRemark();
         // The duration is scaled by 1000 into a long, so 90 becomes 90000. The state is marked
         // FINISHED because the attempt is already recorded.
         long durationMillis = it2.getDuration() * 1000L;
         return copy2.copy(copy2.isLoading(), copy2.getRegistration(), id, TimerPhase.FINISHED, copy2.getCountdownSeconds(), durationMillis, copy2.getTargetCount(), copy2.getSingleFootCounting(), copy2.getCount(), copy2.getViolations(), remark, copy2.isSubmitting(), copy2.getErrorMessage(), copy2.getSubmitSuccess());
      }
      case 2: {
         ScoreState discipline = (ScoreState)state;
         CompetitionScore it3 = this.value;
         return discipline.copy(discipline.isLoading(), discipline.getRegistration(), it3.getId(), it3.getDifficulty_score(), it3.getTechnical_score(), it3.getArtistic_score(), it3.getRemark(), discipline.isSubmitting(), discipline.getErrorMessage(), discipline.getSubmitSuccess());
      }
      case 3: {
         RefereeState round = (RefereeState)state;
         CompetitionScore it4 = this.value;
         return round.copy(round.isLoading(), round.getRegistration(), it4.getId(), it4.getDifficulty_score(), it4.getTechnical_score(), it4.getArtistic_score(), it4.getRemark(), round.isSubmitting(), round.getErrorMessage(), round.getSubmitSuccess());
      }
      case 4: {
         MatchState copy4 = (MatchState)state;
         CompetitionScore it5 = this.value;
         // This state has no difficulty score, so only the technical and artistic scores are
         // copied.
         return copy4.copy(copy4.isLoading(), copy4.getRegistration(), it5.getId(), it5.getTechnical_score(), it5.getArtistic_score(), it5.getRemark(), copy4.isSubmitting(), copy4.getErrorMessage(), copy4.getSubmitSuccess());
      }
      default: {
         TeamScoringUiState copy3 = (TeamScoringUiState)state;
         CompetitionScore it6 = this.value;
         return copy3.copy(copy3.isLoading(), copy3.getRegistration(), it6.getId(), it6.getDifficulty_score(), it6.getTechnical_score(), it6.getArtistic_score(), it6.getRemark(), copy3.isSubmitting(), copy3.getErrorMessage(), copy3.getSubmitSuccess());
      }
      }
   }
}
