/*
 * Stateless helpers for the image loader, each used on its own: bitmap config constants, stream
 * closing, MIME lookup from a URL and pixel sizing.
 */
package app.imageloader

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import app.ui.compose.RefereeComposeUtils
import ui.size.PixelDimension
import ui.size.ScaleType
import java.io.Closeable

object ImageUtils {
  val SUPPORTED_CONFIGS = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
  val HARDWARE_CONFIG = Bitmap.Config.HARDWARE

  val EMPTY_ENTRIES = x7.n_2(ArrayList<String>(20).toTypedArray())

  /**
   * Runtime exceptions from close still propagate; only checked ones, such as IOException, are
   * swallowed.
   */
  fun closeQuietly(closeable: Closeable) {
    try {
      closeable.close()
    } catch (rethrown: RuntimeException) {
      throw rethrown
    } catch (ignored: Exception) {
    }
  }

  fun MimeTypeMap.getMimeType(url: String?): String? {
    if (url.isNullOrBlank()) return null
    return getMimeTypeFromExtension(url.substringBefore('#').substringBefore('?')
      .substringAfterLast('/')
      .substringAfterLast('.', ""))
  }

  val Uri.isAndroidAssetUri get() = scheme == "file" && pathSegments.first() == "android_asset"

  /**
   * A PixelDimension gives its pixel count; anything else falls back by scale type ordinal, 0 to
   * Int.MIN_VALUE and 1 to Int.MAX_VALUE, while any other ordinal throws.
   */
  fun RefereeComposeUtils.resolveDimension(scaleType: ScaleType): Int {
    return when (this) {
      is PixelDimension -> pixels
      else -> {
        when (scaleType.ordinal) {
          0 -> Int.MIN_VALUE
          1 -> Int.MAX_VALUE
          else -> throw NoWhenBranchMatchedException()
        }
      }
    }
  }
}
