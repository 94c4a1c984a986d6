/*
 * Function object returning wall-clock milliseconds, shared through its companion instance.
 */
package app.imageloader

class TimeSupplier : () -> Long {
  override fun invoke(): Long = System.currentTimeMillis()

  companion object {
    @JvmField val CURRENT_TIME_MILLIS = TimeSupplier()
  }
}
