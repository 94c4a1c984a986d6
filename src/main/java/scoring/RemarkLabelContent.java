/*
 * Composable lambda, shared as one INSTANCE, that draws a fixed text label.
 */
package scoring;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.lambda.TextFunctions;

public final class RemarkLabelContent implements Function2 {
    public static final RemarkLabelContent INSTANCE = new RemarkLabelContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two change bits equal 2 and the composer is skipping, the earlier output is
        // kept and no text is emitted again.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextFunctions.Text("备注", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
