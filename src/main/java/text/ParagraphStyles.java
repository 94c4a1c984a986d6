/*
 * Holds default constants and a copy helper that derives a ParagraphStyle from an existing one
 * with chosen fields replaced. copy first checks whether every argument is either a keep marker or
 * already equal to the current value. If so, it returns the same object and builds nothing.
 * Otherwise it resolves each field on its own and constructs a new ParagraphStyle.
 */
package text;

import style.LineHeightStyle;
import style.TextIndent;
import style.TextMotion;
import textunit.TextUnit;
import textunit.TextUnitType;
import units.TextUnits;

public abstract class ParagraphStyles {
    public static final int DEFAULT_INT_VALUE;
    public static final long DEFAULT_TEXT_UNIT;

    static {
        DEFAULT_INT_VALUE = 0;
        TextUnitType[] types = TextUnit.TYPES;
        DEFAULT_TEXT_UNIT = TextUnit.UNSPECIFIED;
    }

    // Integer.MIN_VALUE (0 for i3), an unspecified unit and null mean "keep the value of paragraphStyle".
    public static final ParagraphStyle copy(ParagraphStyle paragraphStyle, int i, int i2, long j, TextIndent textIndent, PlatformStyle platformStyle, LineHeightStyle lineHeightStyle, int i3, int i4, TextMotion textMotion) {
        if ((i == Integer.MIN_VALUE || i == paragraphStyle.textAlign) && ((TextUnits.isUnspecified(j) || TextUnit.areEqual(j, paragraphStyle.lineHeight)) && ((textIndent == null
                || textIndent.equals(paragraphStyle.textIndent)) && (i2 == Integer.MIN_VALUE || i2 == paragraphStyle.textDirection) && (platformStyle == null || platformStyle.equals(paragraphStyle.platformStyle))
                && (lineHeightStyle == null || lineHeightStyle.equals(paragraphStyle.lineHeightStyle)) && (i3 == 0 || i3 == paragraphStyle.lineBreak) && (i4 == Integer.MIN_VALUE || i4 == paragraphStyle.hyphens)
                && (textMotion == null || textMotion.equals(paragraphStyle.textMotion))))) {
            // Returning the very same instance means a no-op copy allocates nothing, and callers
            // can detect it by identity.
            return paragraphStyle;
        }
        long lineHeight = TextUnits.isUnspecified(j) ? paragraphStyle.lineHeight : j;
        TextIndent textIndent2 = textIndent == null ? paragraphStyle.textIndent : textIndent;
        // Example: with style.textAlign 1, copy(style, 3, MIN_VALUE, unspecified, null, null,
        // null, 0, MIN_VALUE, null) fails the check above and yields a style that differs only in
        // textAlign, now 3.
        int textAlign = i == Integer.MIN_VALUE ? paragraphStyle.textAlign : i;
        int textDirection = i2 == Integer.MIN_VALUE ? paragraphStyle.textDirection : i2;
        PlatformStyle currentPlatformStyle = paragraphStyle.platformStyle;
        // Uses the argument unless it is null and a current platformStyle exists, so a null
        // argument keeps the current one and two nulls give null.
        PlatformStyle platformStyle2 = currentPlatformStyle != null && platformStyle == null ? currentPlatformStyle : platformStyle;
        LineHeightStyle lineHeightStyle2 = lineHeightStyle == null ? paragraphStyle.lineHeightStyle : lineHeightStyle;
        int lineBreak = i3 == 0 ? paragraphStyle.lineBreak : i3;
        int hyphens = i4 == Integer.MIN_VALUE ? paragraphStyle.hyphens : i4;
        TextMotion textMotion2 = textMotion == null ? paragraphStyle.textMotion : textMotion;
        // The constructor order puts textAlign and textDirection before lineHeight, which differs
        // from copy's parameter order, so arguments must not be passed through positionally.
        return new ParagraphStyle(textAlign, textDirection, lineHeight, textIndent2, platformStyle2, lineHeightStyle2, lineBreak, hyphens, textMotion2);
    }
}
