package regulation;

import app.lambda.TextFunctions;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Composable content held by RemarkLabel.content. The second argument carries change flags, and its
 * low two bits decide whether the body can be skipped.
 */
public final class RemarkLabelContent implements Function2 {
    public static final RemarkLabelContent INSTANCE = new RemarkLabelContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextFunctions.Text("备注", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
