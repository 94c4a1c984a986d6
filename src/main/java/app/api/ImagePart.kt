/*
 * Holds one image's file name, media type and raw bytes.
 */
package app.api

data class ImagePart(val fileName: String, val mediaType: String, val bytes: ByteArray)
