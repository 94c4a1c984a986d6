/*
 * Restart lambda that Compose keeps for AccountButton so it can redraw the button on its own: it
 * holds the first call's arguments and replays them with whatever composer it is given.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AccountButtonContent implements Function2 {
    public final int $$changed;
    public final boolean enabled;
    public final Function0 onClick;
    public final String text;
    public final long color;

    public AccountButtonContent(String text, Function0 onClick, long color, boolean enabled, int changed) {
        this.text = text;
        this.onClick = onClick;
        this.color = color;
        this.enabled = enabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // OR-ing in 1 forces the replayed call to count as changed, and updateChangedFlags adjusts
        // the stored bits for a restart; the changedObj argument is ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AccountContentKt.AccountButton(this.text, this.onClick, this.color, this.enabled, (Composer) composerObj, changed);
        return Unit.INSTANCE;
    }
}
