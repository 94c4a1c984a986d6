/*
 * Collects standalone helpers for Compose UI, image loading, focus traversal, serializer lookup,
 * byte manipulation and list bounds checks. Dialog builds its window wrapper once per view and
 * density, then keeps the content, dismiss callback and properties current on later
 * recompositions. LazyColumn fills in defaults and hands everything to LazyList. The focus
 * extensions walk FocusTargetNode children to find the focused node and its bounds. The serializer
 * helpers try several sources in turn: generated, built-in and collection serializers. The
 * top-level functions keep no shared state and can be called in any order.
 */
package ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.SpacerMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyList
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.visitChildren
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.ImageLoader
import coil.network.EmptyNetworkObserver
import coil.network.NetworkObserver
import coil.network.RealNetworkObserver
import com.obbedex.referee.data.remote.dto.Competition
import common.ScoreViewModelFactory
import counting.CountingScoreContent
import counting.CountingScoreViewModel
import counting.CountingScoreViewModelFactory
import freestyle.DomesticFreestyleScoreScreen
import freestyle.EnduranceScoreScreen
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BUILTIN_SERIALIZERS
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.internal.platformSpecificSerializerNotRegistered
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializerByTypeImpl
import masters.MastersScoreScreen
import okio.Buffer
import regulation.RegulationScoreScreen
import routine.RoutineScoreScreen
import score.ScoreMode
import app.scoring.DomesticFreestyleScoringViewModel
import team.TeamScoreContent
import team.TeamScoreViewModel
import teamscore.TeamScoreViewModelFactory
import theme.DividerColor

@Composable
fun Dialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties,
    content: @Composable () -> Unit
) {
    // The view, density and layout direction are read here because the wrapper needs them at
    // creation; the direction is also pushed again on every composition by the SideEffect below.
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val composition = rememberCompositionContext()
    // Reading content through updated state lets the wrapper's composition show the newest lambda
    // without recreating the dialog window.
    val currentContent by rememberUpdatedState(content)
    // Saved with rememberSaveable, so the same id survives configuration changes and process
    // recreation while the wrapper itself is rebuilt.
    val dialogId = rememberSaveable { UUID.randomUUID() }
    // The wrapper is recreated only when the view or density changes, so a new onDismissRequest or
    // new properties alone never builds a new window.
    val dialogWrapper = remember(view, density) {
        DialogWrapper(onDismissRequest, properties, view, layoutDirection, density, dialogId).apply {
            setContent(composition) {
                DialogLayout(Modifier.semantics { dialog() }) {
                    currentContent()
                }
            }
        }
    }

    // The window is shown once per wrapper. On dispose it is dismissed before its composition is
    // torn down, so nothing is left on screen that still draws disposed content.
    DisposableEffect(dialogWrapper) {
        dialogWrapper.show()
        onDispose {
            dialogWrapper.dismiss()
            dialogWrapper.disposeComposition()
        }
    }

    // Runs after each successful composition, so the wrapper always holds the latest callback,
    // properties and direction, even though the wrapper was created with older values.
    SideEffect {
        dialogWrapper.updateParameters(onDismissRequest, properties, layoutDirection)
    }
}

@Composable
fun DialogLayout(modifier: Modifier, content: @Composable () -> Unit) {
    // Measures every child with the same constraints. Width and height are each the largest found
    // among the children, taken separately. For children of 100x50 and 80x120 the layout is
    // 100x120. With no children the minimum constraints are used.
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) {
            // All children are stacked at the start-top corner. placeRelative mirrors the position
            // under right-to-left layout.
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberSaveable(saver = LazyListState.Saver) { LazyListState(0, 0) },
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = run {
        // The default is computed inside run so that it can call composable functions. The decay
        // spec is rebuilt only when the density value changes, and the fling behavior only when
        // that spec changes.
        val density = LocalDensity.current
        val decaySpec = remember(density.density) {
            SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec<Float>()
        }
        remember(decaySpec) { DefaultFlingBehavior(decaySpec) }
    },
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    // The list is always vertical and never reversed; only the parameters above are passed
    // through.
    LazyList(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        flingBehavior = flingBehavior,
        horizontalAlignment = horizontalAlignment,
        verticalArrangement = verticalArrangement,
        isVertical = true,
        reverseLayout = false,
        userScrollEnabled = userScrollEnabled,
        content = content
    )
}

@Composable
fun SkippableItem(
    itemProvider: LazyLayoutItemProvider,
    saveableStateHolder: SaveableStateHolder,
    index: Int,
    key: Any
) {
    // State is keyed by the item's key rather than its index, so saved state follows an item when
    // it moves in the list.
    saveableStateHolder.SaveableStateProvider(key) {
        itemProvider.Item(index, key)
    }
}

@Composable
fun Spacer(modifier: Modifier) {
    // Has no children, so its size comes only from the modifier's constraints, as applied by
    // SpacerMeasurePolicy.
    Layout(measurePolicy = SpacerMeasurePolicy, modifier = modifier)
}

/**
 * Clipping is done through a graphics layer, so it adds a layer to every element that uses it.
 */
fun Modifier.clip(shape: Shape): Modifier = graphicsLayer(shape = shape, clip = true)

/**
 * Uses the graphics layer's default rectangle shape, which clips drawing to the element's own
 * bounds.
 */
fun Modifier.clipToBounds(): Modifier = graphicsLayer(clip = true)

fun createImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context).build()

/**
 * Always returns an observer. An EmptyNetworkObserver is returned when there is no
 * ConnectivityManager, when the network-state permission is not granted, or when building the real
 * observer throws.
 */
fun createNetworkObserver(context: Context, listener: NetworkObserver.Listener): NetworkObserver {
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    if (connectivityManager == null ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) !=
        PackageManager.PERMISSION_GRANTED
    ) {
        return EmptyNetworkObserver()
    }
    return try {
        RealNetworkObserver(connectivityManager, listener)
    } catch (e: Exception) {
        EmptyNetworkObserver()
    }
}

val Bitmap.allocationByteCountCompat: Int
    get() {
        // A recycled bitmap fails with IllegalStateException before any size is read.
        check(!isRecycled) {
            "Cannot obtain size for recycled bitmap: $this [$width x $height] + $config"
        }
        // If allocationByteCount throws, the size is estimated as width times height times the
        // bytes per pixel for the config. For example, 100x50 RGB_565 gives 5000 times 2, which is
        // 10000. Configs not listed count as 4 bytes.
        return try {
            allocationByteCount
        } catch (e: Exception) {
            val config = config
            width * height * when {
                config == Bitmap.Config.ALPHA_8 -> 1
                config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
                config == Bitmap.Config.RGBA_F16 -> 8
                else -> 4
            }
        }
    }

fun getVisualMimeType(input: ActivityResultContracts.PickVisualMedia.VisualMediaType): String? =
    when (input) {
        is ActivityResultContracts.PickVisualMedia.ImageOnly -> "image/*"
        is ActivityResultContracts.PickVisualMedia.ImageAndVideo -> null
        else -> throw NoWhenBranchMatchedException()
    }

// AES-CMAC doubling of a 16-byte block in GF(2^128)
fun dbl(value: ByteArray): ByteArray {
    // Only exactly 16-byte blocks are accepted; any other length throws IllegalArgumentException.
    if (value.size != 16) {
        throw IllegalArgumentException("value must be a block.")
    }
    val result = ByteArray(16)
    for (i in 0 until 16) {
        // Each byte is shifted left one bit. Masking with 0xfe drops the bits that sign extension
        // of the Int would otherwise leave above bit 7.
        result[i] = ((value[i].toInt() shl 1) and 0xfe).toByte()
        if (i < 15) {
            // Bit 0 takes the top bit of the next byte, so the whole block shifts left as one
            // big-endian number. The last byte gets no carry here.
            result[i] = (((value[i + 1].toInt() shr 7) and 1) or result[i].toInt()).toByte()
        }
    }
    // Sign extension makes value[0] shr 7 all ones when the top bit is set (0x80 becomes -1) and
    // zero otherwise. So 0x87 is XORed into the last byte only when a bit was shifted out of the
    // block.
    result[15] = (((value[0].toInt() shr 7) and 0x87) xor result[15].toInt()).toByte()
    return result
}

/**
 * A separator goes before every element except the first. Null elements are written as "null" by
 * StringBuilder. For [1, null, "a"] with ", " the result is "1, null, a". An empty list gives "".
 */
fun joinToString(list: List<*>, separator: String): String {
    val builder = StringBuilder()
    builder.append("")
    var count = 0
    for (index in 0 until list.size) {
        val element = list[index]
        if (++count > 1) {
            builder.append(separator)
        }
        when {
            // Null and CharSequence share a branch because StringBuilder.append handles both.
            // Chars are appended directly; everything else goes through toString.
            element == null || element is CharSequence -> builder.append(element as CharSequence?)
            element is Char -> builder.append(element)
            else -> builder.append(element.toString())
        }
    }
    builder.append("")
    return builder.toString()
}

fun FocusTargetNode.findActiveFocusNode(): FocusTargetNode? {
    // Does a depth-first search. Active or Captured returns this node. Inactive ends the branch.
    return when (focusState) {
        FocusStateImpl.Active, FocusStateImpl.Captured -> this
        FocusStateImpl.ActiveParent -> {
            // The return inside the lambda leaves the whole function with the first descendant
            // found. If an ActiveParent has no such descendant, the result falls through to null.
            visitChildren(Nodes.FocusTarget) { node ->
                node.findActiveFocusNode()?.let { return it }
            }
            null
        }
        FocusStateImpl.Inactive -> null
    }
}

/**
 * The bounding box is measured relative to the root coordinates, with clipping off. A node with no
 * coordinator gives Rect.Zero.
 */
fun FocusTargetNode.focusRect(): Rect =
    coordinator?.let { it.findRootCoordinates().localBoundingBoxOf(it, false) } ?: Rect.Zero

val FocusTargetNode.activeChild: FocusTargetNode?
    get() {
        // A detached node reports no active child without visiting its children.
        if (!node.isAttached) return null
        // Returns the first attached child that is not Inactive. Unlike findActiveFocusNode, an
        // ActiveParent child is returned as is, without descending into it.
        visitChildren(Nodes.FocusTarget) { child ->
            if (child.node.isAttached) {
                when (child.focusState) {
                    FocusStateImpl.Active, FocusStateImpl.ActiveParent, FocusStateImpl.Captured -> return child
                    FocusStateImpl.Inactive -> {}
                }
            }
        }
        return null
    }

/**
 * Both checks compare with true, so a missing coordinator or layout node counts as ineligible.
 */
val FocusTargetNode.isEligibleForFocusSearch: Boolean
    get() = coordinator?.layoutNode?.isPlaced == true && coordinator?.layoutNode?.isAttached == true

@Suppress("UNCHECKED_CAST")
fun KClass<Any>.parametrizedSerializerOrNull(
    serializers: List<KSerializer<Any?>>,
    elementClassifierIfArray: () -> KClassifier?
): KSerializer<out Any>? {
    // Serializers are taken by position from the list, so it must hold one entry per type
    // argument: one for lists and sets, two for maps, entries and pairs, and three for triples.
    // For example, Map<String, Int> becomes LinkedHashMapSerializer(serializers[0],
    // serializers[1]).
    val builtin: KSerializer<out Any>? = when (this) {
        Collection::class, List::class, MutableList::class, ArrayList::class -> ArrayListSerializer(serializers[0])
        HashSet::class -> HashSetSerializer(serializers[0])
        Set::class, MutableSet::class, LinkedHashSet::class -> LinkedHashSetSerializer(serializers[0])
        HashMap::class -> HashMapSerializer(serializers[0], serializers[1])
        Map::class, MutableMap::class, LinkedHashMap::class -> LinkedHashMapSerializer(serializers[0], serializers[1])
        Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
        Pair::class -> PairSerializer(serializers[0], serializers[1])
        Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
        else -> if (this.java.isArray) {
            // The element classifier lambda runs only for array classes. It supplies the element
            // class that the array serializer needs.
            ReferenceArraySerializer(elementClassifierIfArray() as KClass<Any>, serializers[0])
        } else {
            null
        }
    }
    // Classes not matched above fall back to a generated serializer built from the given argument
    // serializers. The result is null when none exists.
    return builtin ?: constructSerializerForGivenTypeArgs(*serializers.toTypedArray())
}

/**
 * The check is case-sensitive: only exact "GET" and "HEAD" return false, so "get" returns true.
 */
fun permitsRequestBody(method: String): Boolean = !(method == "GET" || method == "HEAD")

/**
 * Tries the generated serializer first, then the built-in table. Null means neither one knows the
 * class.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.serializerOrNull(): KSerializer<T>? =
    constructSerializerForGivenTypeArgs() ?: BUILTIN_SERIALIZERS[this] as KSerializer<T>?

fun SerializersModule.serializerOrNull(type: KType): KSerializer<Any?>? =
    serializerByTypeImpl(type, failOnMissingTypeArgSerializer = false)

/**
 * An empty argument list gives an empty list in either mode.
 */
fun SerializersModule.serializersForParameters(
    typeArguments: List<KType>,
    failOnMissingTypeArgSerializer: Boolean
): List<KSerializer<Any?>>? {
    return if (failOnMissingTypeArgSerializer) {
        // In strict mode, any argument that cannot be resolved goes to
        // platformSpecificSerializerNotRegistered for its class instead of being skipped.
        typeArguments.map { type ->
            serializerByTypeImpl(type, failOnMissingTypeArgSerializer = true)
                ?: type.kclass().platformSpecificSerializerNotRegistered()
        }
    } else {
        // In lenient mode, the first argument that cannot be resolved makes the whole function
        // return null through the non-local return.
        typeArguments.map { serializerOrNull(it) ?: return null }
    }
}

/**
 * Width becomes x and height becomes y, so IntSize(30, 40) gives IntOffset(30, 40).
 */
fun IntSize.toIntOffset(): IntOffset = IntOffset(width, height)

/**
 * Rounds to one decimal by scaling by ten. For 1.26, shifted is 12.6 and its fraction 0.6 rounds
 * it up to 13, giving "1.3". For 2.34, the fraction 0.4 keeps 23, giving "2.3".
 */
fun Float.toStringAsFixed(): String {
    val digits = 1
    val pow = 10f.pow(digits)
    val shifted = this * pow
    val decimal = shifted - shifted.toInt()
    val rounded = if (decimal >= 0.5f) shifted.toInt() + 1 else shifted.toInt()
    val roundedShifted = rounded / pow
    return if (digits > 0) {
        roundedShifted.toString()
    } else {
        roundedShifted.toInt().toString()
    }
}

// XORs the cursor's bytes with the repeating WebSocket mask key
fun toggleMask(cursor: Buffer.UnsafeCursor, key: ByteArray) {
    // keyIndex carries over between buffer segments, so the mask continues across segment
    // boundaries. With a 4-byte key and a 6-byte first segment, the next segment starts at key[2].
    var keyIndex = 0
    val keyLength = key.size
    do {
        val buffer = cursor.data
        var i = cursor.start
        val end = cursor.end
        if (buffer != null) {
            while (i < end) {
                // Wrapping before use keeps the index within the key after it has run past the
                // last key byte.
                keyIndex %= keyLength
                buffer[i] = (buffer[i].toInt() xor key[keyIndex].toInt()).toByte()
                i++
                keyIndex++
            }
        }
        // Requires the cursor not to sit at the end of the buffer before the next segment is
        // requested.
        check(cursor.offset != cursor.buffer!!.size) { "no more bytes" }
        // An offset of -1 seeks to the start of the buffer. Otherwise the next seek lands just
        // past the current segment, and the loop stops when seek returns -1.
        val offset = cursor.offset
    } while (cursor.seek(if (offset == -1L) 0L else offset + (cursor.end - cursor.start)) != -1)
}

/**
 * val1 fills the high 32 bits. val2 is masked so a negative value does not sign-extend into them.
 * packInts(1, -1) gives 0x00000001FFFFFFFF.
 */
fun packInts(val1: Int, val2: Int): Long = (val1.toLong() shl 32) or (val2.toLong() and 0xFFFFFFFFL)

fun checkIndex(index: Int, list: List<*>) {
    val size = list.size
    // Valid indices run from 0 to size minus 1, so an empty list rejects every index.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
    }
}

fun checkSubListIndex(list: List<*>, fromIndex: Int, toIndex: Int) {
    val size = list.size
    // Order is checked first, so (5, 3) throws IllegalArgumentException even when both are out of
    // range.
    if (fromIndex > toIndex) {
        throw IllegalArgumentException(
            "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex)."
        )
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
    }
    // toIndex is exclusive and may equal size. On a 4-element list, (0, 4) passes and (2, 5)
    // throws.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
    }
}

/**
 * Maps 2 to 900f and 1 to 480f. Every other value, including 0 and negatives, gives 0f.
 */
fun windowHeightBreakpoint(heightSizeClass: Int): Float = when (heightSizeClass) {
    2 -> 900f
    1 -> 480f
    else -> 0f
}

/**
 * Declares two put operations that return nothing and three cas operations that return a Boolean.
 * Subclasses supply all of their bodies.
 */
abstract class AtomicHelper {
    abstract fun putNext(waiter: k2.f_2, newValue: k2.f_2)

    abstract fun putThread(waiter: k2.f_2, newValue: Thread)

    abstract fun casListeners(future: k2.g_2, update: k2.c_2): Boolean

    abstract fun casValue(future: k2.g_2, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: k2.g_2, expect: k2.f_2, update: k2.f_2): Boolean
}
