package app.account;

import core.UnitValue;
import functions.ComposableFunction0;
import functions.ComposableFunction2;
import runtime.Composer;
import runtime.ComposerUtilsKt;
import widgets.PasswordFieldKt;

/**
 * Same pattern as AccountFieldContent, but for AccountButton. Arguments are passed in constructor
 * order, and bit 0 of the stored change flags is always set first.
 */
public final class AccountButtonContent implements ComposableFunction2 {
    public final int $$changed;
    public final boolean enabled;
    public final ComposableFunction0 onClick;
    public final String text;
    public final long timeoutMs;

    public AccountButtonContent(String str, ComposableFunction0 composableFunction0, long j, boolean z, int i) {
        this.text = str;
        this.onClick = composableFunction0;
        this.timeoutMs = j;
        this.enabled = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iUpdateChangedFlags = ComposerUtilsKt.updateChangedFlags(this.$$changed | 1);
        long j = this.timeoutMs;
        PasswordFieldKt.AccountButton(this.text, this.onClick, j, this.enabled, (Composer) obj, iUpdateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
