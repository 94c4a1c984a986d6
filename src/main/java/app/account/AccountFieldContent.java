/*
 * Restart lambda for AccountField: it holds the title, subtitle, value, both click callbacks and
 * the enabled flag, and when Compose reruns the scope it calls AccountField again with these same
 * values and the composer it is given.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import widgets.AccountFieldKt;

public final class AccountFieldContent implements Function2 {
    public final int $$changed;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final String subtitle;
    public final String title;
    public final String value;

    public AccountFieldContent(String title, String subtitle, String value, Function0 onClick, Function0 onLongClick, boolean enabled, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // OR-ing in 1 forces the replayed call to count as changed, and the changedObj passed in
        // by the caller is ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AccountFieldKt.AccountField(this.title, this.subtitle, this.value, this.onClick, this.onLongClick, this.enabled, (Composer) composerObj, changed);
        return Unit.INSTANCE;
    }
}
