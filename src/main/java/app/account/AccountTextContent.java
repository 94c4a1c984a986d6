package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays AccountText with the stored arguments. The defaults mask is passed on unchanged, while
 * the change flags get bit 0 set.
 */
public final class AccountTextContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final long amount;
    public final String title;
    public final String type;

    public AccountTextContent(String str, String str2, long j, int i, int i2) {
        this.title = str;
        this.type = str2;
        this.amount = j;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        long j = this.amount;
        AccountContentKt.AccountText(this.title, this.type, j, (Composer) obj, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
