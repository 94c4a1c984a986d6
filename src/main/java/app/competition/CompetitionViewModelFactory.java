package app.competition;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.countdown.CountdownLimits;
import app.countdown.CountdownViewModel;

import com.obbedex.referee.data.remote.dto.Competition;
import com.obbedex.referee.data.remote.dto.CompetitionTemplate;

import util.TimerDurations;

/**
 * Mode 0 builds a TimerViewModel and any other mode builds a CountdownViewModel; both take the
 * registration count and template size.
 */
public final class CompetitionViewModelFactory implements ViewModelProvider.Factory {
  public final int mode;
  public final Competition competition;
  public final int registrationCount;
  public final int templateSize;

  public CompetitionViewModelFactory(
    Competition competition,
    int registrationCount,
    int templateSize,
    int mode
  ) {
    this.mode = mode;
    this.competition = competition;
    this.registrationCount = registrationCount;
    this.templateSize = templateSize;
  }

  @Override
  public ViewModel create(Class modelClass) {
    switch (mode) {
      case 0:
        int templateSize = this.templateSize;
        int registrationCount = this.registrationCount;
        Competition competition = this.competition;
        // Stays null when the competition, its template or the template's duration is missing.
        Integer requiredDuration = null;
        if (competition != null) {
          CompetitionTemplate t = competition.getTemplate();
          if (t != null) {
            Number num = t.getDuration();
            if (num != null) {
              // A fractional duration is truncated by intValue; for example, 59.9 becomes 59.
              int duration = num.intValue();
              requiredDuration = TimerDurations.requireValid(duration);
            }
          }
        }
        return new TimerViewModel(registrationCount, templateSize, requiredDuration);
      default:
        return createCountdownVm();
    }
  }

  private ViewModel createCountdownVm() {
    // Stays null when the competition, its template or the target count is missing; only a present
    // count gets the fallback below.
    Integer maxCount = null;
    Competition competition = this.competition;
    if (competition != null) {
      CompetitionTemplate t2 = competition.getTemplate();
      if (t2 != null) {
        Number num2 = t2.getTarget_count();
        if (num2 != null) {
          int value = num2.intValue();
          maxCount = Integer.valueOf(value);
          // Counts that are not positive or not in the allowed list fall back to 200.
          if (value <= 0 || !CountdownLimits.ALLOWED_COUNTS.contains(maxCount)) {
            maxCount = Integer.valueOf(200);
          } else {
            maxCount = Integer.valueOf(value);
          }
        } else {
          maxCount = null;
        }
      }
    }
    return new CountdownViewModel(
      this.registrationCount,
      this.templateSize,
      maxCount
    );
  }
}
