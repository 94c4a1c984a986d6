/*
 * Modifier node that manages a hover pointer icon. On the main pass, event type 4 turns the node
 * on and applies its icon unless a visited descendant clears the flag. Type 5, or detaching, turns
 * it off and hands the icon to an ancestor found by traversal, or else resets the view to the
 * default icon. Traversals match nodes by the traverseKey value, and icons are set on the view of
 * the pointer icon service read from composition locals.
 */
package ui.touch

import kotlin.jvm.internal.Ref

import ui.icons.HoverIcons
import ui.modifier.BaseNode
import ui.node.AbstractKeyEvent
import ui.node.KeyedNode
import ui.node.LocalConsumerNode
import ui.node.PointerInputNode
import ui.platform.CompositionLocals
import ui.platform.PointerIconApi
import ui.platform.ViewPointerIconService
import ui.util.NodeVisitorLambda

class PointerHoverIconModifierNode : BaseNode(), KeyedNode, PointerInputNode, LocalConsumerNode {
    var hoverIconEnabled: Boolean = false

    override fun onPointerEvent(pointerEvent: InputEvent, pass: EventPass, bounds: Long) {
        // Only the Main pass acts, so each event changes the icon once rather than once per pass.
        if (pass != EventPass.Main) return
        if (pointerEvent.type == 4) {
            hoverIconEnabled = true
            updateIconFromAncestors()
        } else if (pointerEvent.type == 5) {
            hoverIconEnabled = false
            restoreDefaultIcon()
        }
    }

    override fun onCancelPointerInput() {
    }

    /**
     * Detaching clears the flag and gives up the icon, as a type 5 event does.
     */
    override fun onDetach() {
        hoverIconEnabled = false
        restoreDefaultIcon()
    }

    /**
     * Keyed traversals use this key to match nodes of this kind.
     */
    override fun traverseKey(): Any {
        return "androidx.compose.ui.input.pointer.PointerHoverIcon"
    }

    fun updateIconFromAncestors() {
        // The visitor clears the flag when the traversal finds a node that takes over the icon.
        val hasAncestor = Ref.BooleanRef()
        // This starts true, so the icon is applied when no visited descendant clears it.
        hasAncestor.element = true
        AbstractKeyEvent.traverseDescendants(this, NodeVisitorLambda(9, hasAncestor))
        if (hasAncestor.element) {
            applyPointerIcon()
        }
    }

    fun restoreDefaultIcon() {
        // The visitor may store an ancestor node here; null means none was found to take the icon
        // back.
        val hoveredAncestorRef = Ref.ObjectRef<PointerHoverIconModifierNode?>()
        AbstractKeyEvent.traverseAncestors(this, NodeVisitorLambda(8, hoveredAncestorRef))
        val hoveredAncestor = hoveredAncestorRef.element
        if (hoveredAncestor != null) {
            hoveredAncestor.applyPointerIcon()
        } else {
            // With no ancestor to take over, the default icon is set directly, and a missing
            // service skips this step.
            val q = AbstractKeyEvent.currentValueOf(this, CompositionLocals.pointerIconService) as CursorIconService?
            if (q != null) {
                // The service is cast to ViewPointerIconService to reach the view whose icon is
                // set.
                val t = q as ViewPointerIconService
                PointerIconApi.setIcon(t.view, CursorIcons.defaultIcon)
            }
        }
    }

    fun applyPointerIcon() {
        val b = HoverIcons.nodeIcon
        val ancestorRef = Ref.ObjectRef<PointerHoverIconModifierNode?>()
        AbstractKeyEvent.traverseAncestors(this, AncestorVisitor(0, ancestorRef))
        val q = AbstractKeyEvent.currentValueOf(this, CompositionLocals.pointerIconService) as CursorIconService?
        if (q != null) {
            val t = q as ViewPointerIconService
            PointerIconApi.setIcon(t.view, b)
        }
    }
}
