/*
 * Recomposition callback that redraws DualActionRow with the two enabled flags and two click
 * handlers it captured, passing along the Composer it receives.
 */
package app.competition;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui.RefereeComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualActionContent implements Function2 {
  public final boolean primaryEnabled;
  public final boolean secondaryEnabled;
  public final Function0 onPrimary;
  public final Function0 onSecondary;

  public DualActionContent(
    boolean primaryEnabled,
    boolean secondaryEnabled,
    Function0 onPrimary,
    Function0 onSecondary,
    int changed
  ) {
    this.primaryEnabled = primaryEnabled;
    this.secondaryEnabled = secondaryEnabled;
    this.onPrimary = onPrimary;
    this.onSecondary = onSecondary;
  }

  @Override
  public Object invoke(Object composer, Object force) {
    Composer c = (Composer) composer;
    // The constructor's changed argument is not stored, so the flags always start from 1 rather
    // than from the caller's value.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
    RefereeComposeUtils.DualActionRow(
     primaryEnabled,
     secondaryEnabled,
     onPrimary,
     onSecondary,
     c, changedFlags
    );
    return Unit.INSTANCE;
  }
}
