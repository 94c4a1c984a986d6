/*
 * Records where one laid-out Paragraph sits inside a larger text: its character bounds, its line
 * bounds and its vertical span from top to bottom. toLocalIndex converts an index in the whole
 * text into an index within this paragraph. equals, hashCode and toString cover all seven fields.
 */
package text;

import hashing.HashUtils;
import icons.ContinueIcons;

public final class ParagraphInfo {
    public final Paragraph paragraph;
    /**
     * startIndex and endIndex are the bounds that toLocalIndex clamps to and measures from.
     */
    public final int startIndex;
    public final int endIndex;
    public final int startLineIndex;
    public final int endLineIndex;
    public final float top;
    public final float bottom;

    public ParagraphInfo(Paragraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * The index is clamped to startIndex..endIndex before startIndex is subtracted, so the result
     * runs from 0 to endIndex - startIndex. With start 10 and end 20, i = 15 gives 5, i = 3 gives
     * 0, and i = 25 gives 10.
     */
    public final int toLocalIndex(int i) {
        int length = ContinueIcons.coerceIn(i, this.startIndex, this.endIndex);
        return length - this.startIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphInfo)) {
            return false;
        }
        ParagraphInfo paragraphInfo = (ParagraphInfo) obj;
        // paragraph.equals is called first, so a null paragraph throws here. top and bottom use
        // Float.compare, so NaN matches NaN and 0.0f differs from -0.0f.
        return this.paragraph.equals(paragraphInfo.paragraph) && this.startIndex == paragraphInfo.startIndex && this.endIndex == paragraphInfo.endIndex && this.startLineIndex == paragraphInfo.startLineIndex && this.endLineIndex == paragraphInfo.endLineIndex && Float.compare(this.top, paragraphInfo.top) == 0 && Float.compare(this.bottom, paragraphInfo.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order paragraph, startIndex, endIndex, startLineIndex,
        // endLineIndex, top, each through a HashUtils mix with 31, and then bottom's hash is
        // added. A field added to equals needs adding here too.
        return Float.hashCode(this.bottom) + HashUtils.mixFloat(this.top, HashUtils.mixInt(this.endLineIndex, HashUtils.mixInt(this.startLineIndex, HashUtils.mixInt(this.endIndex, HashUtils.mixInt(this.startIndex, this.paragraph.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    public final String toString() {
        Paragraph paragraph = this.paragraph;
        int i = this.startIndex;
        int i2 = this.endIndex;
        int i3 = this.startLineIndex;
        int i4 = this.endLineIndex;
        float f = this.top;
        float f2 = this.bottom;
        StringBuilder sb = new StringBuilder("ParagraphInfo(paragraph=");
        sb.append(paragraph);
        sb.append(", startIndex=");
        sb.append(i);
        sb.append(", endIndex=");
        sb.append(i2);
        sb.append(", startLineIndex=");
        sb.append(i3);
        sb.append(", endLineIndex=");
        sb.append(i4);
        sb.append(", top=");
        sb.append(f);
        sb.append(", bottom=");
        return HashUtils.appendFloatAndChar(sb, f2, ')');
    }
}
