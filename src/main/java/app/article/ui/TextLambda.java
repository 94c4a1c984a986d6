package app.article.ui;

import app.ui.settings.SettingsComponentsKt;

import e0.o_2;

import h6.v_2;

public final class TextLambda implements t6.e_2 {
    public final int kind;
    public final t6.a_2 state;
    public final String text;

    /**
     * text is shown as given, with no fallback for an empty string.
     */
    public TextLambda(t6.a_2 state, String text, int kind) {
        this.kind = kind;
        this.state = state;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        o_2 $composer = (o_2) composerObj;
        // Both branches run identical code, so every kind draws the same item.
        switch (this.kind) {
            case 0: {
                // When changedObj & 3 is 2 and composer.A() is true, composer.N() is called
                // instead of drawing the item.
                if ((((Number) changedObj).intValue() & 3) == 2 && $composer.A()) {
                    $composer.N();
                } else {
                    SettingsComponentsKt.SettingsItem(this.state, null, this.text, null, null, $composer, 0, 26);
                }
                break;
            }
            default: {
                if ((((Number) changedObj).intValue() & 3) == 2 && $composer.A()) {
                    $composer.N();
                } else {
                    SettingsComponentsKt.SettingsItem(this.state, null, this.text, null, null, $composer, 0, 26);
                }
            }
        }
        return v_2.a;
    }
}
