package app.text;

import android.text.PrecomputedText;

import path.data.TextMatcher;

public final class PrecomputedTextCheck extends TextMatcher {
    @Override
    public final boolean isPrecomputedText(CharSequence charSequence) {
        return charSequence instanceof PrecomputedText;
    }

    public PrecomputedTextCheck(int i) {
        super(i);
    }
}
