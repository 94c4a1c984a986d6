package app.api

object ImageUpload {
    /**
     * Names and types an image for upload by its leading bytes (MultiSuspendLambda case 0): jpg,
     * png and gif are sent as they are, any other image that decodes is re-encoded as JPEG.
     */
    fun toImagePart(filename: String, bytes: ByteArray): ImagePart =
        MultiSuspendLambda(filename, bytes, null, 0).invokeSuspend(Result.success(Unit)) as ImagePart
}
