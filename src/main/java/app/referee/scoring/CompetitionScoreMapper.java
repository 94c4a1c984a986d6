/*
 * State-update function that copies a score loaded from the server into one of six scoring UI
 * states, chosen by branch. Each branch casts its input to its own state type and keeps that
 * state's loading flag, registration, submitting flag, error message and success flag. It replaces
 * the id, the scores and the remark with the score's values.
 */
package app.referee.scoring;

import app.competition.TimerPhase;
import app.countdown.EnduranceScoringUiState;
import app.referee.ui.TeamScoringUiState;
import com.obbedex.referee.data.remote.dto.CompetitionScore;
import kotlin.jvm.functions.Function1;
import app.match.RoutineScoringUiState;
import scoring.MastersScoringUiState;
import regulation.RegulationScoringUiState;

public final class CompetitionScoreMapper implements Function1<Object, Object> {
   /**
    * Selects the state type: 0 elite freestyle, 1 endurance, 2 masters, 3 regulation, 4 routine,
    * and any other value team; a state of a different type makes invoke throw ClassCastException.
    */
   public final int branch;
   public final CompetitionScore value;

   public CompetitionScoreMapper(CompetitionScore value, int branch) {
      this.branch = branch;
      this.value = value;
   }

   // Copies the loaded score into the state type selected by the branch
   @Override
   public final Object invoke(Object state) {
      switch(this.branch) {
      case 0: {
         EliteFreestyleScoringUiState eliteState = (EliteFreestyleScoringUiState)state;
         CompetitionScore score = this.value;
         return eliteState.copy(eliteState.isLoading(), eliteState.getRegistration(), score.getId(), score.getDifficulty_score(), score.getTechnical_score(), score.getArtistic_score(), score.getRemark(), eliteState.isSubmitting(), eliteState.getErrorMessage(), eliteState.getSubmitSuccess());
      }
      case 1: {
         EnduranceScoringUiState enduranceState = (EnduranceScoringUiState)state;
         CompetitionScore score = this.value;
         int id = score.getId();
         String remark = score.getRemark();
         // The duration is multiplied by 1000 as a long, so a duration of 75 becomes 75000.
         long durationMillis = score.getDuration() * 1000L;
         // Endurance also forces the timer phase to FINISHED and keeps its countdown, target
         // count, single-foot setting, count and violations, so a loaded result leaves the timer
         // in its finished phase.
         return enduranceState.copy(enduranceState.isLoading(), enduranceState.getRegistration(), id, TimerPhase.FINISHED, enduranceState.getCountdownSeconds(), durationMillis, enduranceState.getTargetCount(), enduranceState.getSingleFootCounting(), enduranceState.getCount(), enduranceState.getViolations(), remark, enduranceState.isSubmitting(), enduranceState.getErrorMessage(), enduranceState.getSubmitSuccess());
      }
      case 2: {
         MastersScoringUiState mastersState = (MastersScoringUiState)state;
         CompetitionScore score = this.value;
         return mastersState.copy(mastersState.isLoading(), mastersState.getRegistration(), score.getId(), score.getDifficulty_score(), score.getTechnical_score(), score.getArtistic_score(), score.getRemark(), mastersState.isSubmitting(), mastersState.getErrorMessage(), mastersState.getSubmitSuccess());
      }
      case 3: {
         RegulationScoringUiState regulationState = (RegulationScoringUiState)state;
         CompetitionScore score = this.value;
         return regulationState.copy(regulationState.isLoading(), regulationState.getRegistration(), score.getId(), score.getDifficulty_score(), score.getTechnical_score(), score.getArtistic_score(), score.getRemark(), regulationState.isSubmitting(), regulationState.getErrorMessage(), regulationState.getSubmitSuccess());
      }
      case 4: {
         RoutineScoringUiState routineState = (RoutineScoringUiState)state;
         CompetitionScore score = this.value;
         // Routine states take no difficulty score, so only the technical and artistic scores are
         // copied here.
         return routineState.copy(routineState.isLoading(), routineState.getRegistration(), score.getId(), score.getTechnical_score(), score.getArtistic_score(), score.getRemark(), routineState.isSubmitting(), routineState.getErrorMessage(), routineState.getSubmitSuccess());
      }
      // Any branch outside 0 to 4, negative ones included, is treated as team.
      default: {
         TeamScoringUiState teamState = (TeamScoringUiState)state;
         CompetitionScore score = this.value;
         return teamState.copy(teamState.isLoading(), teamState.getRegistration(), score.getId(), score.getDifficulty_score(), score.getTechnical_score(), score.getArtistic_score(), score.getRemark(), teamState.isSubmitting(), teamState.getErrorMessage(), teamState.getSubmitSuccess());
      }
      }
   }
}
