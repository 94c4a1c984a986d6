/*
 * Applies one update from composition to the holder attached to a LayoutNode. The kind chooses
 * which holder field is written, and the incoming value is cast to that field's type. The
 * companion holds seven shared instances for kinds 0 to 6, one for each field.
 */
package app.ui.layout

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner

class NodeSetter(
  val kind: Int
) : (LayoutNode, Any?) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(node: LayoutNode, value: Any?) {
    val owner = node.holder
    // Kinds 0 to 5 each cast to a single type, so a value of the wrong type throws
    // ClassCastException. Every kind above 5, not only 6, sets the layout direction.
    when (kind) {
      0 -> owner.updateBlock = value as (View) -> Unit
      1 -> owner.releaseBlock = value as (View) -> Unit
      2 -> owner.modifier = value as Modifier
      3 -> owner.density = value as Density
      4 -> owner.lifecycleOwner = value as LifecycleOwner
      5 -> owner.savedStateRegistryOwner = value as SavedStateRegistryOwner
      else -> {
        // Compose layout direction mapped onto the View constants (LTR = 0, RTL = 1).
        owner.layoutDirection = when (value as LayoutDirection) {
          LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
          LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
        }
      }
    }
  }

  companion object {
    /**
     * These kind numbers must match the branches in invoke; changing one without the other writes
     * the wrong holder field.
     */
    @JvmField
    val updateBlockSetter = NodeSetter(0)

    @JvmField
    val releaseBlockSetter = NodeSetter(1)

    @JvmField
    val modifierSetter = NodeSetter(2)

    @JvmField
    val densitySetter = NodeSetter(3)

    @JvmField
    val lifecycleOwnerSetter = NodeSetter(4)

    @JvmField
    val savedStateOwnerSetter = NodeSetter(5)

    @JvmField
    val layoutDirectionSetter = NodeSetter(6)
  }
}
