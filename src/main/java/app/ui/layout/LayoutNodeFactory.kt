/*
 * Builds a LayoutNode on demand by handing the stored context, update callback, composition
 * context, state holder, key hash and owner view to a LayoutNodeHolder, then returning its node.
 */
package app.ui.layout

import android.content.Context
import android.view.View
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import app.ui.layout.LayoutNodeHolder

class LayoutNodeFactory(
  val context: Context,
  val updateBlock: (View) -> Unit,
  val compositionContext: e0.m_2,
  val stateHolder: n0.j_2,
  val compositeKeyHash: Int,
  val view: View
) : () -> LayoutNode {
  override fun invoke(): LayoutNode = LayoutNodeHolder(
    context = context,
    updateBlock = updateBlock,
    compositionContext = compositionContext,
    stateHolder = stateHolder,
    compositeKeyHash = compositeKeyHash,
    view = view.ownerView
  ).layoutNode

  /**
   * A view that does not implement Owner makes invoke throw ClassCastException.
   */
  private val View.ownerView: Owner
    get() = this as Owner
}
