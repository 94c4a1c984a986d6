package app.api

data class ImagePart(val fileName: String, val bytes: ByteArray, val contentType: String)
