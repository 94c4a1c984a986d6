/*
 * Top-level helpers for a selection-handle popup, a shared cached handle bitmap, text width
 * constraints, a handle visibility check and Cache-Control parsing. The composables nest as
 * PaddedContainer → DirectionalPopup → PositionedContent → Popup. PaddedContainer reads the
 * surface's selection and builds the drag observer and popup provider, and DirectionalPopup turns
 * handle direction and selection reversal into a corner alignment. drawCirculateIcon keeps its
 * bitmap, canvas and draw parameters in IconResources, so every call reuses and redraws the same
 * objects. The remaining functions are pure computations over their arguments.
 */
package app.referee.ui

import android.graphics.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cachescope.CacheDrawContext
import common.CachedVector
import path.data.TextMatcher
import coordinates.visibleBounds
import drawcache.cachedDraw
import drawing.DrawParamsHolder
import drawing.fillCircle
import drawing.fillRect
import geometry.constraintsOf
import geometry.sizeOf
import gestures.detectHandleDrag
import handles.handleDrawing
import http.ImageSource
import http.MediaTypeConstants
import httputil.toNonNegativeSeconds
import iconcache.IconResources
import imaging.HandleBitmap
import imaging.HandleCanvas
import imaging.Palette
import imaging.asNativeBitmap
import imaging.colorOf
import imaging.createHandleBitmap
import input.pointerInputOf
import layoutbox.EmptySpace
import modifier.ElementModifier
import modifier.EmptyModifier
import offsets.PointOffset
import paint.HandleColor
import platform.LocalPopupProvider
import points.offsetOf
import popup.Popup
import textdirection.HandleDirection
import textfield.TextDragObserver
import textfield.ceilToInt
import textrange.isReversedRange
import textselection.AlignedPopupProvider
import textselection.HandleDimensions
import textselection.PopupAlignment
import textselection.PopupContent
import textselection.PopupOffsetProvider
import textselection.ScoreCountSource
import textselection.ScoreFlagSource
import textselection.TextFieldPopupProvider
import units.hasBoundedWidth
import units.maxHeightOf
import units.maxWidthOf
import units.minWidthOf
import kotlin.math.ceil
import kotlin.math.min

@JvmField
var defaultHolder: CachedVector? = null

@JvmField
var altHolder: CachedVector? = null

@JvmField
var extraHolder: CachedVector? = null

@Composable
internal fun PositionedContent(provider: PopupOffsetProvider, origin: PopupAlignment, content: @Composable () -> Unit) {
    // Keyed on origin and provider, so the AlignedPopupProvider is rebuilt only when one of them
    // changes rather than on every recomposition.
    val positionProvider = remember(origin, provider) { AlignedPopupProvider(origin, provider) }
    Popup(positionProvider, {}, content)
}

@Composable
internal fun DirectionalPopup(
    provider: TextFieldPopupProvider,
    scoreMode: Boolean,
    handle: HandleDirection,
    crossed: Boolean,
    modifier: ElementModifier,
) {
    // 根据方向与是否交叉决定弹窗的对齐点
    var flip = false
    // For Ltr and Rtl handles, the else branch is the exact negation of this test, so switching
    // scoreMode flips the corner. For example, an Ltr handle with a non-reversed selection anchors
    // TopRight in score mode and TopLeft otherwise.
    if (scoreMode) {
        if (handle == HandleDirection.Ltr && !crossed || handle == HandleDirection.Rtl && crossed) {
            flip = true
        }
    } else if ((handle != HandleDirection.Ltr || crossed) && (handle != HandleDirection.Rtl || !crossed)) {
        flip = true
    }

    val origin = if (flip) PopupAlignment.TopRight else PopupAlignment.TopLeft
    // The popup surface is read from the composition local here, outside the popup lambda, and
    // handed to PopupContent together with flip.
    val surface = LocalPopupProvider.current
    PositionedContent(provider, origin) {
        PopupContent(surface, modifier, flip, provider, scoreMode)
    }
}

@Composable
internal fun HandleShape(modifier: ElementModifier, color: HandleColor, flip: Boolean) {
    // cachedDraw lets the handle shape be drawn through handleDrawing with the given flip and
    // color.
    EmptySpace(
        androidx.compose.foundation.layout.c_2.i(modifier, HandleDimensions.width, HandleDimensions.height)
            .cachedDraw { handleDrawing(flip, color) }
    )
}

@Composable
internal fun PaddedContainer(scoreMode: Boolean, handle: HandleDirection, surface: ScoreFlagSource) {
    // The observer is remembered so drag state survives recomposition, while the provider below is
    // rebuilt on each composition.
    val observer: TextDragObserver = remember(scoreMode, surface) { ScoreCountSource(surface, scoreMode) }
    val provider = TextFieldPopupProvider(surface, scoreMode)
    // A reversed selection counts as crossed and feeds the alignment choice in DirectionalPopup.
    val crossed = isReversedRange(surface.currentValue().selection)
    DirectionalPopup(
        provider,
        scoreMode,
        handle,
        crossed,
        EmptyModifier.pointerInputOf(observer) { detectHandleDrag(observer) },
    )
}

internal fun drawCirculateIcon(scope: CacheDrawContext, progress: Float): HandleBitmap {
    // Side length is twice the rounded-up progress, e.g. progress 3.2 gives ceil 4 and a side of
    // 8.
    val ceil = ceil(progress).toInt() * 2
    var bitmap = IconResources.bitmap
    var canvas = IconResources.canvas
    var drawScope = IconResources.drawParams
    // 缓存的位图不存在或尺寸不足时重新创建
    if (bitmap == null || canvas == null || ceil > bitmap.bitmap.width || ceil > bitmap.bitmap.height) {
        bitmap = createHandleBitmap(ceil, ceil, 1)
        IconResources.bitmap = bitmap
        canvas = HandleCanvas()
        canvas.nativeCanvas = Canvas(asNativeBitmap(bitmap))
        IconResources.canvas = canvas
    }
    if (drawScope == null) {
        drawScope = DrawParamsHolder()
        IconResources.drawParams = drawScope
    }
    val glossary = drawScope.params
    val layoutDirection = scope.cacheParams.layoutDirection
    val nativeBitmap = bitmap.bitmap
    // Size comes from the bitmap actually in use, which may exceed ceil, so the clear below covers
    // the whole cached bitmap and not just the requested area.
    val size = sizeOf(nativeBitmap.width.toFloat(), nativeBitmap.height.toFloat())

    // 暂存原绘制参数，绘制结束后恢复
    val adjustment = glossary.density
    val playlist = glossary.layoutDirection
    val region = glossary.canvas
    val status = glossary.size
    glossary.density = scope
    glossary.layoutDirection = layoutDirection
    glossary.canvas = canvas
    glossary.size = size

    canvas.save()
    // Clearing first removes the previous call's pixels from the reused bitmap.
    drawScope.fillRect(Palette.clearColor, size = drawScope.size)
    // Fills a progress-by-progress square from the origin, then a circle centred at (progress,
    // progress) that is sized by progress.
    drawScope.fillRect(colorOf(4278190080L), PointOffset.zero, sizeOf(progress, progress))
    drawScope.fillCircle(colorOf(4278190080L), progress, offsetOf(progress, progress))
    canvas.restore()

    glossary.density = adjustment
    glossary.layoutDirection = playlist
    glossary.canvas = region
    glossary.size = status
    return bitmap
}

internal fun resolveConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
    // Width stays unbounded unless soft wrapping is on or overflow equals 2, and it is also
    // unbounded when the incoming constraints have no width bound.
    val maxWidth = if (!softWrap && overflow != 2 || !hasBoundedWidth(constraints)) {
        Int.MAX_VALUE
    } else {
        maxWidthOf(constraints)
    }
    // When min and max width differ, the intrinsic width is rounded up and clamped. For example,
    // with min 0, max 200 and intrinsic 150.3 the result is 151, and with intrinsic 250 it is 200.
    val width = if (minWidthOf(constraints) != maxWidth) {
        ceilToInt(maxIntrinsicWidth).coerceIn(minWidthOf(constraints), maxWidth)
    } else {
        maxWidth
    }
    // Only the computed width and the incoming max height are passed to constraintsOf.
    return constraintsOf(maxWidth = width, maxHeight = maxHeightOf(constraints))
}

internal fun packSizeLimits(x: Int, y: Int): Long {
    // Width is capped at 262142 first, and the capped width selects the height cap. For example, x
    // = 10000 falls in the under-32767 tier, so y is limited to 65534, while x = 300000 becomes
    // 262142 and y is limited to 8190.
    val left = min(x, 262142)
    // 宽度越大，高度上限越小
    val bottom = if (left < 8191) {
        min(y, 262142)
    } else if (left < 32767) {
        min(y, 65534)
    } else if (left < 65535) {
        min(y, 32766)
    } else {
        min(y, 8190)
    }
    // The packed pair is built through TextMatcher from the capped values.
    val outer = TextMatcher(left, bottom)
    return outer
}

/**
 * Returns false if layout state or its coordinates are null. Otherwise it tests the handle
 * position against the visible bounds, with every edge inclusive.
 */
internal fun ScoreFlagSource.isHandleInVisibleBounds(scoreMode: Boolean): Boolean {
    val state = layoutState
    if (state != null) {
        val coordinates = state.coordinates()
        if (coordinates != null) {
            val bounds = visibleBounds(coordinates)
            val position = handlePosition(scoreMode)
            val x = PointOffset.x(position)
            if (bounds.left <= x && x <= bounds.right) {
                val y = PointOffset.y(position)
                if (bounds.top <= y && y <= bounds.bottom) {
                    return true
                }
            }
        }
    }
    return false
}

internal fun parseCacheControl(source: ImageSource): MediaTypeConstants {
    var canUseHeaderValue = true
    var headerValue: String? = null
    var noCache = false
    var noStore = false
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false

    for (i in 0 until source.size) {
        val name = source.name(i)
        val value = source.value(i)
        if (name.equals("Cache-Control", ignoreCase = true)) {
            if (headerValue == null) {
                headerValue = value
            } else {
                canUseHeaderValue = false
            }
        } else if (name.equals("Pragma", ignoreCase = true)) {
            canUseHeaderValue = false
        } else {
            continue
        }

        var pos = 0
        while (pos < value.length) {
            // 指令名截止到 '='、',' 或 ';'
            var tokenEnd = pos
            while (tokenEnd < value.length && !"=,;".contains(value[tokenEnd])) {
                tokenEnd++
            }
            val directive = value.substring(pos, tokenEnd).trim()
            val parameter: String?
            if (tokenEnd == value.length || value[tokenEnd] == ',' || value[tokenEnd] == ';') {
                pos = tokenEnd + 1
                parameter = null
            } else {
                // 跳过 '=' 及其后的空白
                var paramStart = tokenEnd + 1
                while (paramStart < value.length && (value[paramStart] == ' ' || value[paramStart] == '\t')) {
                    paramStart++
                }
                if (paramStart < value.length && value[paramStart] == '"') {
                    // 带引号的参数
                    paramStart++
                    // An unclosed quote runs to the end of the header value.
                    val closeQuote = value.indexOf('"', paramStart).takeIf { it >= 0 } ?: value.length
                    parameter = value.substring(paramStart, closeQuote)
                    // This lands one past the closing quote; an unclosed quote puts pos past the
                    // end, which ends the loop.
                    pos = closeQuote + 1
                } else {
                    pos = paramStart
                    while (pos < value.length && !",;".contains(value[pos])) {
                        pos++
                    }
                    parameter = value.substring(paramStart, pos).trim()
                }
            }

            if ("no-cache".equals(directive, ignoreCase = true)) {
                noCache = true
            } else if ("no-store".equals(directive, ignoreCase = true)) {
                noStore = true
            } else if ("max-age".equals(directive, ignoreCase = true)) {
                // The numeric directives pass -1 as the first argument to toNonNegativeSeconds,
                // while max-stale passes Int.MAX_VALUE; fields stay -1 when their directive is
                // absent.
                maxAgeSeconds = toNonNegativeSeconds(-1, parameter)
            } else if ("s-maxage".equals(directive, ignoreCase = true)) {
                sMaxAgeSeconds = toNonNegativeSeconds(-1, parameter)
            } else if ("private".equals(directive, ignoreCase = true)) {
                isPrivate = true
            } else if ("public".equals(directive, ignoreCase = true)) {
                isPublic = true
            } else if ("must-revalidate".equals(directive, ignoreCase = true)) {
                mustRevalidate = true
            } else if ("max-stale".equals(directive, ignoreCase = true)) {
                maxStaleSeconds = toNonNegativeSeconds(Int.MAX_VALUE, parameter)
            } else if ("min-fresh".equals(directive, ignoreCase = true)) {
                minFreshSeconds = toNonNegativeSeconds(-1, parameter)
            } else if ("only-if-cached".equals(directive, ignoreCase = true)) {
                onlyIfCached = true
            } else if ("no-transform".equals(directive, ignoreCase = true)) {
                noTransform = true
            } else if ("immutable".equals(directive, ignoreCase = true)) {
                immutable = true
            }
        }
    }

    val kgRatio = if (canUseHeaderValue) headerValue else null
    return MediaTypeConstants(
        noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate,
        maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, kgRatio
    )
}
