/*
 * Composable lambda that draws a TopBar showing the captured text, with onBack as its first
 * argument. It does nothing when the composer reports that it may skip the group. Both branches
 * run the same code, so kind does not change the output.
 */
package app.article.ui;

import app.ui.settings.SettingsComponentsKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class TextLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onBack;
    public final String text;

    public TextLambda(kotlin.jvm.functions.Function0 onBack, String text, int kind) {
        this.kind = kind;
        this.onBack = onBack;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer $composer = (Composer) composerObj;
        switch (this.kind) {
            case 0: {
                // When changedObj & 3 is 2 and composer.getSkipping() is true, skipToGroupEnd() is called
                // instead of drawing the item.
                if ((((Number) changedObj).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // TopBar gets onBack first and the text as its title, with nulls in the other
                    // slots and 0 and 26 as the trailing flags.
                    SettingsComponentsKt.TopBar(this.onBack, null, this.text, null, null, $composer, 0, 26);
                }
                break;
            }
            default: {
                // Changed 6 (binary 110) has low bits 2 and skips while getSkipping() is true.
                // Changed 5 (binary 101) gives 1 and always draws.
                if ((((Number) changedObj).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    SettingsComponentsKt.TopBar(this.onBack, null, this.text, null, null, $composer, 0, 26);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
