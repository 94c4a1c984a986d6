/*
 * Recomposition callback that redraws ScoreCounterCard with the count, enabled flag, click handler
 * and modifier it captured, using the Composer it receives.
 */
package app.competition;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.RefereeComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScoreCounterContent implements Function2 {
  public final int count;
  public final boolean enabled;
  public final Function0 onClick;
  public final Modifier modifier;

  public ScoreCounterContent(
    int count,
    boolean enabled,
    Function0 onClick,
    Modifier modifier,
    int changed
  ) {
    this.count = count;
    this.enabled = enabled;
    this.onClick = onClick;
    this.modifier = modifier;
  }

  @Override
  public Object invoke(Object $composer, Object $force) {
    Composer local = (Composer) $composer;
    // The constructor's changed argument is not kept, so the flags are always computed from 1.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
    RefereeComposeUtils.ScoreCounterCard(
      count,
      enabled,
      onClick,
      modifier,
      local,
      changedFlags
    );
    return Unit.INSTANCE;
  }
}
