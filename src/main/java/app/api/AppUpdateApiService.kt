/*
 * Checks with the client API whether a newer app build exists, and streams an installer download
 * to disk. checkAppUpdate sends the current version and app identifiers as query parameters and
 * decodes the JSON envelope into an AppCheckResult. downloadApk resolves a relative path against
 * the same base URL. It writes the body in 8 KiB chunks, feeds each chunk to a SHA-256 digest and
 * the progress callback, and compares the hex digest only after the stream ends. Both calls share
 * the single client from HttpClientHolder.
 */
package app.api

import android.util.Log
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.AppCheckResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import java.io.File
import java.security.MessageDigest

/**
 * App 更新检查与下载服务
 */
object AppUpdateApiService {

    private const val TAG = "AppUpdateApiService"

    private val client: HttpClient = HttpClientHolder.client

    suspend fun checkAppUpdate(
        currentVersion: String,
        appCode: String,
        platform: String,
        channel: String,
    ): ApiResponse<AppCheckResult> {
        Log.d(TAG, "checkAppUpdate app_code=$appCode platform=$platform channel=$channel current_version=$currentVersion")
        val url = "${BaseUrl.CLIENT_BASE_URL.trimEnd('/')}/client/v1/app/check"
        return client.get(url) {
            parameter("app_code", appCode)
            parameter("platform", platform)
            parameter("channel", channel)
            parameter("current_version", currentVersion)
        }.body()
    }

    /**
     * 下载安装包到指定文件，可选 SHA256 校验与进度回调。
     * @param fileUrl 完整 URL 或相对 BaseUrl 的路径
     * @param expectedSha256 期望 sha256（hex）。为 null 或空白时跳过校验
     * @param contentLength Content-Length，用于进度百分比（可选）
     * @param onProgress (已读字节, 总字节?) -> Unit，可为 null
     * @return 下载后的文件
     * @throws IllegalStateException sha256 校验不通过
     */
    suspend fun downloadApk(
        fileUrl: String,
        destinationFile: File,
        expectedSha256: String?,
        contentLength: Long?,
        onProgress: ((downloaded: Long, total: Long?) -> Unit)?,
    ): File {
        val fullUrl = when {
            // Absolute URLs pass through unchanged; a relative "apk/a.apk" gets a leading slash
            // and becomes base + "/apk/a.apk".
            fileUrl.startsWith("http://") || fileUrl.startsWith("https://") -> fileUrl
            else -> {
                val path = if (fileUrl.startsWith("/")) fileUrl else "/$fileUrl"
                BaseUrl.CLIENT_BASE_URL.trimEnd('/') + path
            }
        }
        Log.d(TAG, "downloadApk url=$fullUrl dest=${destinationFile.absolutePath}")
        destinationFile.parentFile?.mkdirs()
        // Removes any earlier file at the destination before the new bytes are written.
        if (destinationFile.exists()) destinationFile.delete()

        val digest = MessageDigest.getInstance("SHA-256")
        var totalRead = 0L
        // A zero or negative length becomes null, so onProgress receives an unknown total rather
        // than a non-positive one.
        val total = contentLength?.takeIf { it > 0 }

        // The response stays open only inside this block, so the whole body must be read here.
        client.prepareGet(fullUrl).execute { response ->
            val channel: ByteReadChannel = response.bodyAsChannel()
            val buffer = ByteArray(8 * 1024)
            destinationFile.outputStream().use { out ->
                while (!channel.isClosedForRead) {
                    val read = channel.readAvailable(buffer, 0, buffer.size)
                    if (read < 0) break
                    // A zero-byte read loops again until the channel reports closed.
                    if (read == 0) continue
                    out.write(buffer, 0, read)
                    // The digest gets exactly the bytes written to the file, so the hash matches
                    // the file content.
                    digest.update(buffer, 0, read)
                    totalRead += read
                    onProgress?.invoke(totalRead, total)
                }
            }
        }

        // Each byte becomes two lowercase hex digits, giving 64 characters; the expected value is
        // trimmed and lowercased so case and surrounding spaces do not matter.
        val actualHex = digest.digest().joinToString("") { "%02x".format(it) }
        if (!expectedSha256.isNullOrBlank()) {
            val expected = expectedSha256.trim().lowercase()
            if (actualHex !=expected) {
                // On a mismatch the file is deleted before throwing, so no unverified installer is
                // left at the destination.
                destinationFile.delete()
                throw IllegalStateException("安装包 SHA256 校验失败：期望 $expected，实际 $actualHex")
            }
        }
        Log.d(TAG, "downloadApk done size=$totalRead sha256=$actualHex")
        return destinationFile
    }
}
