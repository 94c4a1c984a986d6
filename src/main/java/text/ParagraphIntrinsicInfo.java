/*
 * Pairs a ParagraphIntrinsics with two int bounds, as a value type whose equals, hashCode and
 * toString cover all three fields.
 */
package text;

import hashing.HashUtils;
import platform.ParagraphIntrinsics;

public final class ParagraphIntrinsicInfo {
    public final ParagraphIntrinsics intrinsics;
    public final int startIndex;
    public final int endIndex;

    /**
     * The bounds are stored as given, with i as startIndex and i2 as endIndex; nothing checks
     * their order.
     */
    public ParagraphIntrinsicInfo(ParagraphIntrinsics intrinsics, int i, int i2) {
        this.intrinsics = intrinsics;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphIntrinsicInfo)) {
            return false;
        }
        ParagraphIntrinsicInfo paragraphIntrinsicInfo = (ParagraphIntrinsicInfo) obj;
        // intrinsics.equals runs first, so a null intrinsics throws NullPointerException instead
        // of returning false, and the int bounds are compared only when the intrinsics match.
        return this.intrinsics.equals(paragraphIntrinsicInfo.intrinsics) && this.startIndex == paragraphIntrinsicInfo.startIndex && this.endIndex == paragraphIntrinsicInfo.endIndex;
    }

    @Override
    public final int hashCode() {
        // Starts from the intrinsics hash times 31, mixes in startIndex, then adds endIndex.
        // Integer.hashCode of an int is the int itself, so an endIndex of 7 adds 7.
        return Integer.hashCode(this.endIndex) + HashUtils.mixInt(this.startIndex, this.intrinsics.hashCode() * 31, 31);
    }

    public final String toString() {
        ParagraphIntrinsics paragraphIntrinsics = this.intrinsics;
        int i = this.startIndex;
        int i2 = this.endIndex;
        StringBuilder sb = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
        sb.append(paragraphIntrinsics);
        sb.append(", startIndex=");
        sb.append(i);
        sb.append(", endIndex=");
        return androidx.datastore.preferences.protobuf.p_2.m(sb, i2, ')');
    }
}
