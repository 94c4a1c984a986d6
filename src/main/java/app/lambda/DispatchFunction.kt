/*
 * Bundles many unrelated zero-argument bodies into one function object. The constructor stores two
 * captured values and a kind number, and each call to invoke casts those values back to the types
 * that kind expects and runs the matching branch. The branches cover state cleanup, regex search,
 * recording set members, entry handling, semantics collection, placement, drawing, Android view
 * removal, accessibility scroll updates, waiter completion, serializer and descriptor building,
 * text-field updates and selection positioning. Nothing is kept between calls except what the
 * captured objects hold. Kinds 1, 13, 14, 15, 17, 19 and the default return a computed result, and
 * the other kinds return the unit value.
 */
package app.lambda

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.ui.node.LayoutNode
import androidx.datastore.preferences.protobuf.p_2
import collection.IdentitySet
import collection.NodeVector
import collectionutils.EmptyMapping
import collectionutils.IterableExtensions
import collectionutils.ListExtensions
import collectionutils.MapExtensions
import compat.AccessibilitySupport
import core.UnitValue
import coroutines.Waiter
import descriptors.Descriptor
import draw.DrawNode
import draw.DrawTarget
import errors.UnmatchedBranchException
import functions.ComposableFunction0
import functions.ComposableFunction1
import geometry.Bounds
import geometry.Point
import graphics.DrawCanvas
import input.FieldValue
import input.ImeAction
import input.ImeOptions
import interop.HolderView
import json.AlternativeNames
import json.JsonFormat
import jsonchecks.DescriptorChecks
import layout.LocalKey
import layout.PlacementScope
import mathutil.RectFactory
import modifierlocal.LocalConsumer
import modifiers.ModifierNode
import nav.Entry
import nav.EntryHandler
import navhost.EntryTracker
import node.Coordinator
import node.DelegatingNode
import node.LayoutDelegate
import node.NodeUtils
import node.PlacementState
import node.SemanticsModifier
import offsets.Offsets
import platform.AccessibilityBridge
import platform.ComposeView
import platform.NodeInfoEntry
import platform.ScrollObservation
import ranges.Clamp
import regex.MatchFound
import regex.PatternRegex
import relocation.ViewTracker
import runtime.MutableValue
import runtime.ScopeOwner
import selection.SelectionController
import selection.SelectionMappings
import semantics.SemanticsConfig
import serialization.ElementDescriptor
import serialization.EnumDescriptor
import serialization.EnumSerializer
import serialization.ProviderHolder
import serialization.SerializerWrapper
import serializer.SerializationFailure
import serializer.Serializer
import sizeunits.SizeConversions
import state.StateNode
import text.AnnotatedText
import text.TextRange
import textfield.FieldState
import textfield.Handle
import typeargs.TypeArguments
import unit.IntSizeValue
import java.util.LinkedHashMap
import java.util.regex.Matcher
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Function object whose body is picked by [kind]; [first] and [second] are the captured values.
 */
class DispatchFunction(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : Lambda<Any?>(0), ComposableFunction0 {
    /**
     * Builds kind 3, so invoke passes the entry to the handler.
     */
    constructor(handler: EntryHandler, entry: Entry, flag: Boolean) : this(handler, 3, entry)

    /**
     * Each branch reinterprets first and second for its own kind, so a value of the wrong type
     * fails at that branch's first cast.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val target = first as StateValue
            val holder = second as StateHolder
            // Matching entries are filtered and the scope re-notified only when the target differs
            // from the holder's current value; otherwise the branch changes nothing.
            if (target != holder.current) {
                ListExtensions.filterInPlace(holder.entries, StateMatcher(target, 1))
                val scope = holder.scope
                // A holder with no scope, or a scope with no owner, skips the notification.
                if (scope != null) {
                    val owner = scope.owner
                    owner?.notifyScope(scope, null)
                }
            }
            UnitValue.INSTANCE
        }
        1 -> {
            val regex = first as PatternRegex
            val input = second as CharSequence
            // find(0) resets the matcher and searches from index 0, so the result wraps the first
            // match anywhere in the input, or is null when nothing matches.
            val matcher: Matcher = regex.pattern.matcher(input)
            if (matcher.find(0)) MatchFound(matcher, input) else null
        }
        2 -> {
            val set = first as IdentitySet
            val owner = second as ScopeOwner
            val items = set.items
            // Reads count once and visits indices 0 until count of the items array, recording each
            // element in that order.
            val count = set.count
            for (index in 0 until count) {
                owner.record(items[index] as Any)
            }
            UnitValue.INSTANCE
        }
        3 -> {
            (first as EntryHandler).handle(second as Entry)
            UnitValue.INSTANCE
        }
        4 -> {
            // Walks the nodes carrying kind bit 8 (including those reached through delegates)
            // and lets each semantics node write into the shared config.
            val chain = (first as LayoutNode).nodes
            val ref = second as Ref.ObjectRef<SemanticsConfig>
            // A chain whose head aggregate lacks bit 8 is not walked at all.
            if ((chain.head.aggregateKindSet and 8) != 0) {
                var node: ModifierNode? = chain.start
                while (node != null) {
                    if ((node.kindSet and 8) != 0) {
                        var current: ModifierNode? = node
                        var stack: NodeVector? = null
                        // Inner loop visits the node and its delegates depth first: current is the
                        // node being processed, and stack holds further delegates to visit later.
                        while (current != null) {
                            if (current is SemanticsModifier) {
                                // A merging node swaps in a fresh config, so later nodes write
                                // into the new one and ref ends up holding the last config
                                // created.
                                if (current.shouldMergeDescendants()) {
                                    val config = SemanticsConfig()
                                    ref.element = config
                                    config.mergingDescendants = true
                                }
                                // Clearing is set on whichever config ref holds at this point,
                                // which may be the one just created above.
                                if (current.shouldClearDescendants()) {
                                    ref.element.clearingDescendants = true
                                }
                                current.applySemantics(ref.element)
                            } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                var delegate = current.firstDelegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        // The first matching delegate becomes current directly, so
                                        // no stack is needed when there is only one. On a second
                                        // match, the pending current is moved onto the stack
                                        // together with this delegate.
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                // The stack is created lazily, with room for 16
                                                // nodes.
                                                stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.delegateNext
                                }
                                // With exactly one matching delegate, the loop continues on it
                                // without popping. With none or several, the next node comes from
                                // the stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // The walk for this chain node ends once popOrNull returns null.
                            current = NodeUtils.popOrNull(stack)
                        }
                    }
                    node = node.chainNext
                }
            }
            UnitValue.INSTANCE
        }
        5 -> {
            val delegate = first as LayoutDelegate
            // Prefers the outer coordinator's lookahead placement scope and otherwise falls back
            // to the owning ComposeView's scope.
            val placementScope = delegate.outerCoordinator().lookahead?.placementScope
                ?: (NodeUtils.requireOwner(delegate.layoutNode) as ComposeView).placementScope
            val state = second as PlacementState
            val layerBlock = state.layerBlock
            // A null layer block places the coordinator plainly. Otherwise the same position and
            // z-index go through the layer-aware call.
            if (layerBlock == null) {
                val coordinator = delegate.outerCoordinator()
                val position = state.position
                val zIndex = state.zIndex
                PlacementScope.place(coordinator, position, zIndex)
            } else {
                val coordinator = delegate.outerCoordinator()
                val position = state.position
                val zIndex = state.zIndex
                PlacementScope.placeWithLayer(coordinator, position, zIndex, layerBlock)
            }
            UnitValue.INSTANCE
        }
        6 -> {
            val coordinator = first as Coordinator
            val canvas = second as DrawCanvas
            Coordinator.sharedLayerScope
            // Draws the coordinator's content onto the supplied canvas.
            coordinator.drawWith(canvas)
            UnitValue.INSTANCE
        }
        7 -> {
            (first as EntryTracker).update(second as Entry, false)
            UnitValue.INSTANCE
        }
        8 -> {
            val composeView = first as ComposeView
            val group: ViewGroup = composeView.`getAndroidViewsHandler$ui_release`()
            val holder: View = second as HolderView
            // Detaches the holder from the handler's group, then drops both directions of the
            // mapping. Removing it from holderToLayoutNode returns the layout node, which is then
            // used as the key to remove from layoutNodeToHolder.
            group.removeViewInLayout(holder)
            val layoutNodeToHolder = composeView.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
            val removed = composeView.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder)
            (layoutNodeToHolder as MutableMap<Any?, Any?>).remove(removed)
            AccessibilitySupport.level
            // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, which resets the holder's accessibility
            // importance.
            holder.importantForAccessibility = 0
            UnitValue.INSTANCE
        }
        9 -> {
            val bridge = second as AccessibilityBridge
            val observation = first as ScrollObservation
            val horizontal = observation.horizontalRange
            val vertical = observation.verticalRange
            val oldHorizontal = observation.previousHorizontal
            val oldVertical = observation.previousVertical
            // Each delta is the range's current value minus the last recorded one. An axis with no
            // range or no earlier reading contributes 0. Example: previous 120f and now 150f give
            // deltaX 30f.
            val deltaX = if (horizontal != null && oldHorizontal != null) {
                ((horizontal.value as ComposableFunction0).invoke() as Number).toFloat() - oldHorizontal
            } else {
                0.0f
            }
            val deltaY = if (vertical != null && oldVertical != null) {
                ((vertical.value as ComposableFunction0).invoke() as Number).toFloat() - oldVertical
            } else {
                0.0f
            }
            // Only an actual scroll refreshes the focused node's screen bounds, invalidates the
            // view and reports the subtree change.
            if (deltaX != 0.0f || deltaY != 0.0f) {
                val virtualId = bridge.toVirtualViewId(observation.semanticsNodeId)
                val focused = bridge.currentNodes().get(bridge.focusedViewId) as NodeInfoEntry?
                if (focused != null) {
                    // AccessibilityNodeInfo.setBoundsInScreen throws IllegalStateException once
                    // the info is sealed. That case is ignored and the update continues.
                    try {
                        val info: AccessibilityNodeInfo? = bridge.focusedNodeInfo
                        info?.setBoundsInScreen(bridge.boundsOf(focused))
                    } catch (ignored: IllegalStateException) {
                    }
                }
                bridge.view.invalidate()
                val entry = bridge.currentNodes().get(virtualId) as NodeInfoEntry?
                if (entry != null) {
                    val semanticsNode = entry.semanticsNode
                    if (semanticsNode != null) {
                        val layoutNode = semanticsNode.layoutNode
                        // Ranges are stored under the virtual id, and the change is reported, only
                        // when the entry still has a semantics node with a layout node.
                        if (layoutNode != null) {
                            if (horizontal != null) {
                                bridge.horizontalRanges.put(virtualId, horizontal)
                            }
                            if (vertical != null) {
                                bridge.verticalRanges.put(virtualId, vertical)
                            }
                            bridge.notifySubtreeChanged(layoutNode)
                        }
                    }
                }
            }
            // Previous readings are refreshed even when nothing moved, so the next call measures
            // from the latest value.
            if (horizontal != null) {
                observation.previousHorizontal = (horizontal.value as ComposableFunction0).invoke() as Float?
            }
            if (vertical != null) {
                observation.previousVertical = (vertical.value as ComposableFunction0).invoke() as Float?
            }
            UnitValue.INSTANCE
        }
        10 -> {
            (first as Waiter).complete(second)
            UnitValue.INSTANCE
        }
        11 -> {
            (first as Ref.ObjectRef<Any?>).element = NodeUtils.readLocal(second as LocalConsumer, LocalKey.INSTANCE)
            UnitValue.INSTANCE
        }
        12 -> {
            (first as DrawNode).onDraw.invoke(second as DrawTarget)
            UnitValue.INSTANCE
        }
        13 -> {
            // The holder's factory receives the type arguments and must return a Serializer, which
            // is wrapped before being returned.
            val serializer = ((first as ProviderHolder).factory as ComposableFunction1)
                .invoke(second as TypeArguments) as Serializer
            SerializerWrapper(serializer)
        }
        14 -> {
            val enumSerializer = first as EnumSerializer
            val serialName = second as String
            val values = enumSerializer.values
            val count = values.size
            // The descriptor is sized to the number of enum values and gets one element per value,
            // named by that value's name, in the order of the values array.
            val descriptor: ElementDescriptor = EnumDescriptor(serialName, count)
            for (value in values) {
                descriptor.addElement(value.name, false)
            }
            descriptor
        }
        15 -> {
            val bounds = first as Bounds?
            var result: Any? = null
            // Given bounds are returned unchanged. Otherwise the tracker's coordinates, if
            // attached, give a rectangle from the origin with their size, and missing or detached
            // coordinates yield null.
            if (bounds == null) {
                var coordinates = (second as ViewTracker).coordinates
                if (coordinates == null || !coordinates.isAttached()) {
                    coordinates = null
                }
                if (coordinates != null) {
                    val size = SizeConversions.toSize(coordinates.size())
                    result = RectFactory.rectOf(Point.ORIGIN, size)
                }
            } else {
                result = bounds
            }
            result
        }
        16 -> {
            (first as Ref.ObjectRef<Any?>).element = (second as StateNode).snapshotValue()
            UnitValue.INSTANCE
        }
        17 -> {
            // Maps every alternative name to its element index, rejecting names used twice.
            val descriptor = first as Descriptor
            val format = second as JsonFormat
            val map: MutableMap<String, Int> = LinkedHashMap()
            // Validation runs before any names are collected, so its failures come before any
            // duplicate-name error.
            DescriptorChecks.validate(descriptor, format)
            val count = descriptor.elementsCount()
            for (index in 0 until count) {
                val annotations = descriptor.elementAnnotations(index)
                val matching = ArrayList<Any?>()
                for (annotation in annotations) {
                    if (annotation is AlternativeNames) {
                        matching.add(annotation)
                    }
                }
                // elementOrNull reduces the filtered list to at most one AlternativeNames
                // annotation per element.
                val alternative = IterableExtensions.elementOrNull(matching) as AlternativeNames?
                if (alternative != null) {
                    val names = alternative.names
                    if (names != null) {
                        for (name in names) {
                            // A repeated name throws, whether it repeats within one element or
                            // across elements. Example: 'id' on elements 0 and 2 fails at index 2,
                            // naming element 0 as the existing owner.
                            if (map.containsKey(name)) {
                                val message = p_2.r("The suggested name '", name, "' for property ")
                                    .append(descriptor.elementName(index))
                                    .append(" is already one of the names for property ")
                                    .append(descriptor.elementName((MapExtensions.valueFor(name, map) as Number).toInt()))
                                    .append(" in ")
                                    .append(descriptor)
                                    .toString()
                                throw SerializationFailure(message)
                            }
                            map.put(name, index)
                        }
                    }
                }
            }
            // An empty result is returned as the shared empty mapping instead of the new
            // LinkedHashMap.
            if (map.isEmpty()) EmptyMapping.INSTANCE else map
        }
        18 -> {
            val value = first as FieldValue
            val selection = value.selection
            val state = second as MutableValue
            // The state is written only when the selection or composition differs, so a value that
            // differs in other fields alone is not stored.
            if (!TextRange.same(selection, (state.value as FieldValue).selection) ||
                value.composition != (state.value as FieldValue).composition
            ) {
                state.value = value
            }
            UnitValue.INSTANCE
        }
        19 -> {
            val handler = (first as FieldState).onAction
            val action = (second as ImeOptions).imeAction
            // Wraps the IME action and passes it to the field's action handler. This branch always
            // returns true.
            handler.invoke(ImeAction(action))
            true
        }
        else -> {
            // Position of the dragged handle, clamped to its text line, or unspecified.
            val controller = first as SelectionController
            // Only the upper 32 bits of the packed size are used. Later, half of that value is the
            // largest allowed horizontal distance from the line.
            val magnifierSize = ((second as MutableValue).value as IntSizeValue).packed
            val dragPosition = controller.currentDrag()
            val position: Long
            if (dragPosition != null) {
                val rawPosition = dragPosition.packed
                var text: AnnotatedText? = null
                val fieldState = controller.state
                if (fieldState != null) {
                    text = fieldState.textDelegate.text as AnnotatedText?
                }
                // No drag, missing or empty text, no handle, no layout proxy or no current text
                // each yield Point.UNSPECIFIED.
                if (text != null && text.text.length != 0) {
                    val handle = controller.draggingHandle.value as Handle?
                    val branch = if (handle == null) {
                        -1
                    } else {
                        SelectionMappings.`$SwitchMap$textfield$Handle`[handle.ordinal]
                    }
                    // Mapped values 1 and 2 read the high 32 bits of the packed selection, 3 reads
                    // the low 32 bits, and any other mapped value throws.
                    if (branch != -1) {
                        val offsetRaw: Long
                        if (branch != 1 && branch != 2) {
                            if (branch != 3) {
                                throw UnmatchedBranchException()
                            }
                            val range = controller.fieldValue().selection
                            TextRange.flag
                            offsetRaw = range and 0xffffffffL
                        } else {
                            val range = controller.fieldValue().selection
                            TextRange.flag
                            offsetRaw = range shr 32
                        }
                        val offset = offsetRaw.toInt()
                        val proxyState = controller.state
                        val proxy = proxyState?.layoutProxy()
                        if (proxy != null) {
                            val textState = controller.state
                            val currentText = if (textState != null) textState.textDelegate.text as AnnotatedText? else null
                            if (currentText != null) {
                                // The offset is mapped into the transformed text and clamped to
                                // 0..length, so an offset beyond it still resolves to a line.
                                val transformed = Clamp.clampInt(
                                    controller.offsetMapping.toTransformed(offset),
                                    0,
                                    currentText.text.length,
                                )
                                val x = Point.xOf(proxy.toInner(rawPosition))
                                val layout = proxy.layout
                                val line = layout.lineForOffset(transformed)
                                val left = layout.lineLeft(line)
                                val right = layout.lineRight(line)
                                // x is clamped between the line's left and right edges in either
                                // order. Example: a line from 10 to 200 and an upper-half value of
                                // 80 allow 40, so x 260 clamps to 200; the distance of 60 exceeds
                                // 40, giving UNSPECIFIED.
                                val clampedX = Clamp.clampFloat(x, Math.min(left, right), Math.max(left, right))
                                if (Math.abs(x - clampedX) > (magnifierSize shr 32).toInt() / 2) {
                                    position = Point.UNSPECIFIED
                                } else {
                                    val top = layout.lineTop(line)
                                    // y is the vertical middle of the line: its top plus half its
                                    // height.
                                    position = Offsets.offsetOf(clampedX, (layout.lineBottom(line) - top) / 2 + top)
                                }
                            } else {
                                position = Point.UNSPECIFIED
                            }
                        } else {
                            position = Point.UNSPECIFIED
                        }
                    } else {
                        position = Point.UNSPECIFIED
                    }
                } else {
                    position = Point.UNSPECIFIED
                }
            } else {
                position = Point.UNSPECIFIED
            }
            // Wraps the packed position, including UNSPECIFIED, into a Point.
            Point(position)
        }
    }
}
