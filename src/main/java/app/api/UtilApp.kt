package app.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

object UtilApp {
    /**
     * Names and types an image for upload by its leading bytes: jpg, png and gif are sent as they
     * are, any other image that decodes is re-encoded as JPEG at quality 90.
     */
    fun saveImage(filename: String, bytes: ByteArray): ImagePart = when {
        AuthApiService.hasSignature(bytes, 0xFF, 0xD8, 0xFF) ->
            ImagePart(AuthApiService.certAlias(filename, "jpg"), "image/jpeg", bytes)
        AuthApiService.hasSignature(bytes, 0x89, 0x50, 0x4E, 0x47) ->
            ImagePart(AuthApiService.certAlias(filename, "png"), "image/png", bytes)
        AuthApiService.hasSignature(bytes, 0x47, 0x49, 0x46, 0x38) ->
            ImagePart(AuthApiService.certAlias(filename, "gif"), "image/gif", bytes)
        else -> {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: throw IllegalArgumentException("只支持 jpg、jpeg、png、gif 格式的图片")
            val stream = ByteArrayOutputStream()
            val compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            bitmap.recycle()
            require(compressed) { "只支持 jpg、jpeg、png、gif 格式的图片" }
            ImagePart(AuthApiService.certAlias(filename, "jpg"), "image/jpeg", stream.toByteArray())
        }
    }
}
