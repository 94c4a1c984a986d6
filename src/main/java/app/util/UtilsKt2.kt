/*
 * Top-level helpers on four topics: text-selection anchor resolution, building a TlsHandshake from
 * an SSLSession, vector icons that are built once, and shifting a packed text range after another
 * range is removed. The selection helpers read fields b, c, d and e of a k_2 together with a
 * TextLayout, and they pack ranges as two 32-bit halves of a Long. The icon getters fill their
 * cache vars on first access and return the cached object after that.
 */
package app.util

import androidx.datastore.preferences.protobuf.k_2
import color.ColorConstants
import color.ColorKt
import color.SolidColor
import font.TextWeight
import lambdas.ValueSupplier
import layout.SelectionSnapshot
import net.TlsCipherSuite
import net.TlsHandshake
import path.data.ImageRequestHolder
import path.data.ImageVector
import path.data.ImageVectorBuilder
import path.data.PathArcTo
import path.data.PathClose
import path.data.PathHorizontalTo
import path.data.PathMoveTo
import path.data.PathRelativeArcTo
import path.data.PathRelativeVerticalTo
import path.data.PathSegment
import ranges.textRangeOf
import selection.BoundaryAnchorInitializer
import selection.BoundaryResolver
import selection.LineIndexInitializer
import selection.SelectionAnchor
import selection.TextSelection
import text.TextLayout
import text.TextRange
import tls.tlsVersionFromJavaName
import util.unmodifiableListOf
import java.io.IOException
import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

var cachedIcon: ImageVector? = null

/**
 * The selection counts as reversed when info.f() returns 1. That flag is also passed to
 * computeRangeBound, where it decides which half of each resolved range becomes the anchor.
 */
fun resolveRangePair(event: SelectionSnapshot, resolver: BoundaryResolver): TextSelection {
    val info = event.info as k_2
    val reversed = info.f() == 1
    return TextSelection(
      computeRangeBound(info, reversed, true, resolver), computeRangeBound(info, reversed, false, resolver), reversed
    )
}

/**
 * The moving bound is b when event.movingStart is true, else c. Its line index and the fallback
 * anchor are computed lazily without synchronization, so each is evaluated only if a branch below
 * reads it.
 */
fun selectRangeBound(
    event: SelectionSnapshot,
    info: k_2,
    current: SelectionAnchor,
): SelectionAnchor {
    val end = info.c
    val start = info.b
    val bound = if (event.movingStart) start else end
    val rangeMap = info.e as TextLayout
    val size = info.d
    val provider = LineIndexInitializer(info, bound)
    val mode = LazyThreadSafetyMode.NONE
    val boundLazy = lazy(mode, provider)
    val otherBound = if (event.movingStart) end else start
    val resultLazy = lazy(mode, BoundaryAnchorInitializer(info, bound, otherBound, event, boundLazy))
    // For any selectableId other than 1, the fallback anchor is returned directly.
    if (1L != current.selectableId) {
        return resultLazy.value as SelectionAnchor
    } else if (bound == size) {
        return current
    } else {
        // Looks up the line of d in the layout and compares it with the bound's line; on a
        // different line the fallback anchor is used.
        val mapped = rangeMap.lineForOffset(size)
        if ((boundLazy.value as Number).toInt() != mapped) {
            return resultLazy.value as SelectionAnchor
        } else {
            val previousOffset = current.offset
            val wordRange = rangeMap.wordBoundary(previousOffset)
            // Same line. The xor is true when moving the start of an unreversed selection or the
            // end of a reversed one; then bound < d counts as passing d, otherwise bound > d does.
            // A d of -1 is treated like passing.
            return if (size == -1 || bound != size && (if (event.movingStart xor (info.f() == 1)) bound < size else bound > size)) {
                // If the previous offset equals neither the upper nor the lower 32-bit half of its
                // word range, the anchor goes to the raw bound; otherwise the fallback is used.
                if (previousOffset != (wordRange shr 32).toInt() && previousOffset != (wordRange and 0xffffffffL).toInt()) {
                    info.a(bound)
                } else {
                    resultLazy.value as SelectionAnchor
                }
            } else {
                info.a(bound)
            }
        }
    }
}

/**
 * Resolves the range around b for a start or c for an end, then keeps one half of it. Example:
 * range 0x0000000300000007 with reversed false and isStart true makes the xor true, so the offset
 * is 3. With reversed true it would be 7.
 */
fun computeRangeBound(info: k_2, reversed: Boolean, isStart: Boolean, resolver: BoundaryResolver): SelectionAnchor {
    val range = resolver.resolve(info, if (isStart) info.b else info.c)
    // The upper 32 bits hold the range start, the lower 32 bits its end.
    val offset = if (reversed xor isStart) range shr 32 else range and 0xffffffffL
    return info.a(offset.toInt())
}

/**
 * Builds a new anchor at offset, taking the text direction from the layout at that offset and
 * keeping the current selectableId.
 */
fun anchorWithOffset(current: SelectionAnchor, info: k_2, offset: Int): SelectionAnchor {
    val direction = (info.e as TextLayout).directionAt(offset)
    val id = current.selectableId
    return SelectionAnchor(direction, offset, id)
}

var cachedPauseIcon: ImageVector? = null

var cachedUserIcon: ImageVector? = null

/**
 * Throws IllegalStateException when the session has no cipher suite or protocol. It throws
 * IOException for the two null cipher suites and for protocol NONE.
 */
@Throws(IOException::class)
fun handshakeFrom(session: SSLSession): TlsHandshake {
    val emptyCertificates = emptyList<Certificate>()
    val cipherSuite = session.getCipherSuite() ?: throw IllegalStateException("cipherSuite == null".toString())
    if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == $cipherSuite")
    } else {
        val suite = TlsCipherSuite.forName(cipherSuite)
        val protocol = session.getProtocol() ?: throw IllegalStateException("tlsVersion == null".toString())
        if (protocol == "NONE") {
            throw IOException("tlsVersion == NONE")
        } else {
            val tlsVersion = tlsVersionFromJavaName(protocol)
            // getPeerCertificates throws SSLPeerUnverifiedException when the peer is not verified;
            // that case becomes an empty list, so a handshake is still returned.
            val listX = try {
                val peerCertificates = session.getPeerCertificates()
                if (peerCertificates != null) unmodifiableListOf(*peerCertificates)
                else emptyCertificates
            } catch (supressed: SSLPeerUnverifiedException) {
                emptyCertificates
            }
            // A null local certificate array is replaced by the same empty list.
            val localCertificates = session.getLocalCertificates()
            return TlsHandshake(
                tlsVersion,
                suite,
                if (localCertificates != null) unmodifiableListOf(*localCertificates) else emptyCertificates,
                ValueSupplier(2, listX)
            )
        }
    }
}

/**
 * @return 1 if [weight] reaches the bold threshold, 2 if [before] is 1, 3 when both hold, 0 otherwise.
 */
fun directionOf(weight: TextWeight, before: Int): Int {
    // Example: with before 1, a weight at the threshold gives 3 and a lighter weight gives 2.
    val atEnd = weight.value.compareTo(TextWeight.boldThreshold.value) >= 0
    return if (before == 1 && atEnd) 3 else if (atEnd) 1 else if (before == 1) 2 else 0
}

/**
 * Builds the pause glyph on first access and stores it in cachedPauseIcon. It is drawn in a 24x24
 * viewport as two bars, x 5..10 and x 14..19, each spanning y 3..21 with corners rounded by
 * radius-1 arcs.
 */
val icon: ImageVector
    get() {
        val cached = cachedPauseIcon
        if (cached != null) {
            return cached
        } else {
            val builder = ImageVectorBuilder("pause", 24.0F, 24.0F, 24.0F, 24.0F)
            val fillColor = ColorConstants.defaultFill
            val rightFill = SolidColor(fillColor)
            val rightStroke = SolidColor(ColorKt.colorOf(4278190080L))
            val right = ImageRequestHolder(0)
            right.moveTo(15.0F, 3.0F)
            right.horizontalLineTo(18.0F)
            right.arcTo(1.0F, 1.0F, 19.0F, 4.0F)
            right.verticalLineTo(20.0F)
            right.arcTo(1.0F, 1.0F, 18.0F, 21.0F)
            right.horizontalLineTo(15.0F)
            right.arcTo(1.0F, 1.0F, 14.0F, 20.0F)
            right.verticalLineTo(4.0F)
            right.arcTo(1.0F, 1.0F, 15.0F, 3.0F)
            right.close()
            ImageVectorBuilder.addPath(builder, right.nodes, rightFill, rightStroke, 2.0F, 1, 1, 4.0F)
            val leftFill = SolidColor(fillColor)
            val leftStroke = SolidColor(ColorKt.colorOf(4278190080L))
            val left = ImageRequestHolder(0)
            left.moveTo(6.0F, 3.0F)
            left.horizontalLineTo(9.0F)
            left.arcTo(1.0F, 1.0F, 10.0F, 4.0F)
            left.verticalLineTo(20.0F)
            left.arcTo(1.0F, 1.0F, 9.0F, 21.0F)
            left.horizontalLineTo(6.0F)
            left.arcTo(1.0F, 1.0F, 5.0F, 20.0F)
            left.verticalLineTo(4.0F)
            left.arcTo(1.0F, 1.0F, 6.0F, 3.0F)
            left.close()
            ImageVectorBuilder.addPath(builder, left.nodes, leftFill, leftStroke, 2.0F, 1, 1, 4.0F)
            val built = builder.build()
            cachedPauseIcon = built
            return built
        }
    }

/**
 * Builds the user glyph once and stores it in cachedUserIcon. The body is an open path from
 * (19,21) up to y 19, arcing to (15,15), across to x 9 and arcing back down to (5,21); the head is
 * a closed circle of radius 4 centred at (12,7), drawn as three arcs.
 */
val user: ImageVector
    get() {
        val cached = cachedUserIcon
        if (cached != null) {
            return cached
        } else {
            val builder = ImageVectorBuilder("user", 24.0F, 24.0F, 24.0F, 24.0F)
            val fillColor = ColorConstants.defaultFill
            val bodyFill = SolidColor(fillColor)
            val bodyStroke = SolidColor(ColorKt.colorOf(4278190080L))
            val body = ArrayList<PathSegment>(32)
            body.add(PathMoveTo(19.0F, 21.0F))
            body.add(PathRelativeVerticalTo(-2.0F))
            body.add(PathRelativeArcTo(4.0F, 4.0F, 0.0F, false, false, -4.0F, -4.0F))
            body.add(PathHorizontalTo(9.0F))
            body.add(PathRelativeArcTo(4.0F, 4.0F, 0.0F, false, false, -4.0F, 4.0F))
            body.add(PathRelativeVerticalTo(2.0F))
            ImageVectorBuilder.addPath(builder, body, bodyFill, bodyStroke, 2.0F, 1, 1, 4.0F)
            val headFill = SolidColor(fillColor)
            val headStroke = SolidColor(ColorKt.colorOf(4278190080L))
            val head = ArrayList<PathSegment>(32)
            head.add(PathMoveTo(16.0F, 7.0F))
            head.add(PathArcTo(4.0F, 4.0F, 0.0F, false, true, 12.0F, 11.0F))
            head.add(PathArcTo(4.0F, 4.0F, 0.0F, false, true, 8.0F, 7.0F))
            head.add(PathArcTo(4.0F, 4.0F, 0.0F, false, true, 16.0F, 7.0F))
            head.add(PathClose)
            ImageVectorBuilder.addPath(builder, head, headFill, headStroke, 2.0F, 1, 1, 4.0F)
            val built = builder.build()
            cachedUserIcon = built
            return built
        }
    }

/**
 * Shifts or clips the range [first] so that it accounts for the range [second] having been removed.
 */
fun intersectRange(first: Long, second: Long): Long {
    var start = TextRange.getMin(first)
    var end = TextRange.getMax(first)
    // This branch runs only when the two ranges overlap with a positive length of shared text.
    if (TextRange.getMin(second) < TextRange.getMax(first) && TextRange.getMin(first) < TextRange.getMax(second)) {
        if (TextRange.getMin(second) <= TextRange.getMin(first) && TextRange.getMax(first) <= TextRange.getMax(
                second
            )
        ) {
            // first lies inside second and collapses to second's start, e.g. first 3..5 with
            // second 2..8 gives 2..2.
            start = TextRange.getMin(second)
            end = start
        } else if (TextRange.getMin(first) <= TextRange.getMin(second) && TextRange.getMax(second) <= TextRange.getMax(
                first
            )
        ) {
            // second lies inside first, so first shrinks by second's length, e.g. first 2..10 with
            // second 4..6 gives 2..8.
            end -= TextRange.length(second)
        } else {
            val otherStart = TextRange.getMin(second)
            // first starts inside second: e.g. first 4..10 with second 2..6 gives start 2 and end
            // 10-4=6. Otherwise second starts inside first and runs past its end, so first is cut
            // at second's start, e.g. 2..6 with 4..10 gives 2..4.
            if (start < TextRange.getMax(second) && otherStart <= start) {
                start = TextRange.getMin(second)
                end -= TextRange.length(second)
            } else {
                end = TextRange.getMin(second)
            }
        }
    } else if (end > TextRange.getMin(second)) {
        // Without overlap, end > second's start means second ends at or before first's start, so
        // both ends move left by second's length, e.g. first 8..10 with second 2..5 gives 5..7. A
        // second range after first leaves first unchanged.
        start -= TextRange.length(second)
        end -= TextRange.length(second)
    }
    return textRangeOf(start, end)
}
