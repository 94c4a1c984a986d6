/*
 * Restart lambda for AccountText that replays the title, value and color with the stored flags.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AccountTextContent implements Function2 {
    public final int $$changed;
    /**
     * Stored unchanged, so each redraw gives AccountText the same defaults bits as the first call.
     */
    public final int $$default;
    public final long color;
    public final String title;
    public final String value;

    public AccountTextContent(String title, String value, long color, int changed, int defaults) {
        this.title = title;
        this.value = value;
        this.color = color;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AccountContentKt.AccountText(this.title, this.value, this.color, (Composer) composerObj, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
