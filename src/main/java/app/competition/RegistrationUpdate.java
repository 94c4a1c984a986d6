/*
 * State-update function that copies a scoring UI state with only its registration replaced,
 * leaving every other property as it was. The case index picks which of eight state classes the
 * argument is cast to, from the counting state at 0 through the team state as the default. The
 * state passed in must match that index, or a ClassCastException is thrown.
 */
package app.competition;

import app.referee.ui.TeamScoringUiState;

import app.scoring.DomesticFreestyleScoringUiState;
import app.referee.scoring.EliteFreestyleScoringUiState;

import app.countdown.EnduranceScoringUiState;

import com.obbedex.referee.data.remote.dto.CompetitionRegistration;

import kotlin.jvm.functions.Function1;

import scoring.MastersScoringUiState;

import regulation.RegulationScoringUiState;

import match.RoutineScoringUiState;

public final class RegistrationUpdate implements Function1 {
  public final int caseIndex;
  /**
   * Becomes the registration in every copy; the same instance is used each time invoke runs.
   */
  public final CompetitionRegistration registration;

  public RegistrationUpdate(CompetitionRegistration registration, int caseIndex) {
    this.caseIndex = caseIndex;
    this.registration = registration;
  }

  @Override
  public Object invoke(Object state) {
    switch (caseIndex) {
      case 0:
        CountingScoringUiState countingState = (CountingScoringUiState) state;
        // In copy$default, a set mask bit keeps the original property. 0xfffd has only bit 1
        // clear, so only the second parameter, registration, is taken, and the zeros, nulls and
        // false values after it are ignored.
        return CountingScoringUiState.copy$default(
          countingState, false, registration, 0, null, 0, 0L, 0,
          false, 0, 0, null, false, null, null, false, 0xfffd
        );
      case 1:
        DomesticFreestyleScoringUiState domesticState = (DomesticFreestyleScoringUiState) state;
        // 0x1fffd likewise has only bit 1 clear, so every other property keeps its current value.
        return DomesticFreestyleScoringUiState.copy$default(
          domesticState, false, registration, 0, null, null, 0.0d, 0.0f, false,
          null, 0, 0, 0, null, null, false, null, false, 0x1fffd
        );
      case 2:
        EliteFreestyleScoringUiState eliteState = (EliteFreestyleScoringUiState) state;
        return EliteFreestyleScoringUiState.copy$default(
          eliteState, false, registration, 0, 0.0d, 0.0d, 0.0d, null, false,
          null, 0x3fd
        );
      case 3:
        EnduranceScoringUiState enduranceState = (EnduranceScoringUiState) state;
        return EnduranceScoringUiState.copy$default(
          enduranceState, false, registration, 0, null, 0, 0L,
          0, false, 0, 0, null, false, null, 0x3ffd
        );
      case 4:
        MastersScoringUiState mastersState = (MastersScoringUiState) state;
        return MastersScoringUiState.copy$default(
          mastersState, false, registration, 0, 0.0d, 0.0d, 0.0d, null,
          false, null, 0x3fd
        );
      case 5:
        RegulationScoringUiState regulationState = (RegulationScoringUiState) state;
        return RegulationScoringUiState.copy$default(
          regulationState, false, registration, 0, 0.0d, 0.0d, 0.0d, null,
          false, null, 0x3fd
        );
      case 6:
        RoutineScoringUiState routineState = (RoutineScoringUiState) state;
        // 0x1fd is a shorter mask for this state, but bit 1 is still its only clear bit.
        return RoutineScoringUiState.copy$default(
          routineState, false, registration, 0, 0.0d, 0.0d, null, false, null, 0x1fd
        );
      default:
        // Any case index outside 0 to 6 lands here, so the state must be a TeamScoringUiState.
        TeamScoringUiState teamState = (TeamScoringUiState) state;
        return TeamScoringUiState.copy$default(
          teamState, false, registration, 0, 0.0d, 0.0d, 0.0d, null, false, null, 0x3fd
        );
    }
  }
}
