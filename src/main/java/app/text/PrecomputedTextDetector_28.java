/*
 * Tells a TextMatcher that text is precomputed only when it is an android.text.PrecomputedText
 * instance.
 */
package app.text;

import android.text.PrecomputedText;

import path.data.TextMatcher;

public final class PrecomputedTextDetector_28 extends TextMatcher {
    @Override
    public final boolean isPrecomputedText(CharSequence charSequence) {
        return charSequence instanceof PrecomputedText;
    }

    public PrecomputedTextDetector_28(int i) {
        super(i);
    }
}
