package app.main;

import app.lambda.IconKt;
import app.lambda.ThemeColors;
import app.lambda.ThemeLocals;
import app.update.screen.UpdateScreenKt;
import core.UnitValue;
import functions.ComposableFunction2;
import runtime.Composer;

public final class RefreshButton implements ComposableFunction2 {
    public static final RefreshButton INSTANCE = new RefreshButton();

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean no input changed, so a skipping composer reuses the
        // previous output.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (composer.isSkipping()) {
                composer.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
        }
        // The tint is read from the current theme colors, so the icon follows the theme.
        IconKt.Icon(UpdateScreenKt.createRefreshIcon(), "\u5237\u65b0", null, ((ThemeColors) composer.consume(ThemeLocals.localColors)).iconTint, composer, 48, 4);
        return UnitValue.INSTANCE;
    }
}
