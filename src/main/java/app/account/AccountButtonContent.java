package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Same pattern as AccountFieldContent, but for AccountButton. Arguments are passed in constructor
 * order, and bit 0 of the stored change flags is always set first.
 */
public final class AccountButtonContent implements Function2 {
    public final int $$changed;
    public final boolean enabled;
    public final Function0 onClick;
    public final String text;
    public final long timeoutMs;

    public AccountButtonContent(String str, Function0 composableFunction0, long j, boolean z, int i) {
        this.text = str;
        this.onClick = composableFunction0;
        this.timeoutMs = j;
        this.enabled = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        long j = this.timeoutMs;
        AccountContentKt.AccountButton(this.text, this.onClick, j, this.enabled, (Composer) obj, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
