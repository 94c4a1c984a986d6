/*
 * Function object that always returns null, shared through its companion instance.
 */
package app.ui.util

class NullProvider : () -> Any? {
  override fun invoke(): Any? = null

  companion object {
    @JvmField
    val NULL_PROVIDER = NullProvider()
  }
}
