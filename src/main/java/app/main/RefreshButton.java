/*
 * Composable body that draws the filled Refresh icon with a fixed content description. The icon is
 * tinted with the content color read from LocalPackedContentColor, and RefreshLambdaHolder wraps
 * this singleton for use in composition.
 */
package app.main;

import app.lambda.IconKt;
import app.lambda.LocalPackedContentColor;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class RefreshButton implements Function2 {
    public static final RefreshButton INSTANCE = new RefreshButton();

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two changed bits equal 2 and the composer reports skipping, the icon is not
        // redrawn and the rest of the group is skipped.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        IconKt.Icon(RefreshKt.getRefresh(Icons.Filled.INSTANCE), "\u5237\u65b0", null, composer.consume(LocalPackedContentColor.KEY).contentColor, composer, 48, 4);
        return Unit.INSTANCE;
    }
}
