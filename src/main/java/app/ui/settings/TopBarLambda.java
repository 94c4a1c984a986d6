/*
 * Provides top-bar content through one Function2 type, with branch fixed at construction. Every
 * branch first checks whether the composer may skip the group and, if so, calls skipToGroupEnd
 * instead of drawing. Branch 0 draws the back-arrow button with the shared
 * ComposableSingletons.backArrowIcon content, and the others call TopBar with their own title
 * string.
 */
package app.ui.settings;

import app.lambda.IconButtonKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

/**
 * Branch 0 draws an icon button. The other branches draw a TopBar with a fixed label, all
 * sharing the one onBack.
 */
public final class TopBarLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the icon button; 1, 2 and any other value each select one of the three TopBar
     * titles.
     */
    public final int branch;
    /**
     * May be null; branch 0 then draws no button.
     */
    public final kotlin.jvm.functions.Function0 onBack;

    public TopBarLambda(kotlin.jvm.functions.Function0 onBack, int branch) {
        this.branch = branch;
        this.onBack = onBack;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        switch (this.branch) {
            case 0:
                Composer composer = (Composer) composerArg;
                if ((((java.lang.Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    kotlin.jvm.functions.Function0 onBack = this.onBack;
                    // A null callback means no button at all, not a disabled one, and the call
                    // still returns Unit.
                    if (onBack != null) {
                        // backArrowIcon supplies the arrow as the button's content, so the vector
                        // cache behind it is shared by every back button.
                        IconButtonKt.IconButton(onBack, null, false, null, null, ComposableSingletons.backArrowIcon, composer, 196608, 30);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((java.lang.Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Unlike branch 0, these branches forward onBack even when it is null.
                    SettingsComponentsKt.TopBar(this.onBack, null, "\u5fd8\u8bb0\u5bc6\u7801", null, null, composer2, 384, 26);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((java.lang.Number) changedArg).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    // Same call as branch 1 with a different title string; the default branch
                    // below follows the same pattern.
                    SettingsComponentsKt.TopBar(this.onBack, null, "\u7f16\u8f91\u8d44\u6599", null, null, composer3, 384, 26);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                if ((((java.lang.Number) changedArg).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    SettingsComponentsKt.TopBar(this.onBack, null, "\u6ce8\u518c", null, null, composer4, 384, 26);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
