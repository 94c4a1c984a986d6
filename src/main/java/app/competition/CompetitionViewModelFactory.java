/*
 * Builds the view model for a scoring screen from the competition's template. The counting view
 * model gets an optional timer duration, and the countdown one gets an optional target count; each
 * is null when the competition, its template or that template field is absent. The class requested
 * in create is never consulted, so the caller must ask for the type that matches mode.
 */
package app.competition;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.countdown.CountdownLimits;
import app.countdown.CountdownViewModel;

import com.obbedex.referee.data.remote.dto.Competition;
import com.obbedex.referee.data.remote.dto.CompetitionTemplate;

import util.TimerDurations;

/**
 * Mode 0 builds a CountingScoreViewModel and any other mode builds a CountdownViewModel; both take the
 * competition and registration ids.
 */
public final class CompetitionViewModelFactory implements ViewModelProvider.Factory {
  public final int mode;
  public final Competition competition;
  public final int competitionId;
  public final int registrationId;

  public CompetitionViewModelFactory(
    Competition competition,
    int competitionId,
    int registrationId,
    int mode
  ) {
    this.mode = mode;
    this.competition = competition;
    this.competitionId = competitionId;
    this.registrationId = registrationId;
  }

  @Override
  public ViewModel create(Class modelClass) {
    switch (mode) {
      case 0:
        // Stays null unless competition, template and duration are all present; the duration is
        // truncated with intValue before validation.
        Integer requiredDuration = null;
        if (competition != null) {
          CompetitionTemplate template = competition.getTemplate();
          if (template != null) {
            Number templateDuration = template.getDuration();
            if (templateDuration != null) {
              int duration = templateDuration.intValue();
              // The view model receives whatever TimerDurations.requireValid returns.
              requiredDuration = TimerDurations.requireValid(duration);
            }
          }
        }
        return new CountingScoreViewModel(competitionId, registrationId, requiredDuration);
      default:
        return createCountdownVm();
    }
  }

  private ViewModel createCountdownVm() {
    // Null is passed on unchanged when the competition, its template or its target count is
    // missing.
    Integer maxCount = null;
    if (competition != null) {
      CompetitionTemplate template = competition.getTemplate();
      if (template != null) {
        Number targetCount = template.getTarget_count();
        if (targetCount != null) {
          int value = targetCount.intValue();
          // Boxed before the check because ALLOWED_COUNTS.contains is tested with the Integer. For
          // example, a target of -5 fails the first test and becomes 200 without the list being
          // consulted.
          maxCount = Integer.valueOf(value);
          // Counts that are not positive or not in the allowed list fall back to 200.
          if (value <= 0 || !CountdownLimits.ALLOWED_COUNTS.contains(maxCount)) {
            maxCount = Integer.valueOf(200);
          } else {
            // Only reached for a positive count found in the list, so the template value is kept
            // as is.
            maxCount = Integer.valueOf(value);
          }
        } else {
          maxCount = null;
        }
      }
    }
    return new CountdownViewModel(
      this.competitionId,
      this.registrationId,
      maxCount
    );
  }
}
