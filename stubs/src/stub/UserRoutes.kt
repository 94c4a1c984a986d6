// Stand-in for the referee server, which cannot be had here; for tests and local runs.
// Account calls (referee/v1/user/*), image upload, and the client/v1 article and app-check calls.
package stub

import com.obbedex.referee.data.remote.dto.AppCheckResult
import com.obbedex.referee.data.remote.dto.ApplyRefereeRequest
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import com.obbedex.referee.data.remote.dto.LoginResponse
import com.obbedex.referee.data.remote.dto.LoginSmsRequest
import com.obbedex.referee.data.remote.dto.RefereeProfile
import com.obbedex.referee.data.remote.dto.RefreshTokenData
import com.obbedex.referee.data.remote.dto.RefreshTokenRequest
import com.obbedex.referee.data.remote.dto.RegisterRequest
import com.obbedex.referee.data.remote.dto.ResetPasswordByCodeRequest
import com.obbedex.referee.data.remote.dto.SendForgotCodeRequest
import com.obbedex.referee.data.remote.dto.SendSmsCodeRequest
import com.obbedex.referee.data.remote.dto.SendSmsCodeResponse
import com.obbedex.referee.data.remote.dto.UploadImageResult
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveMultipart
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import io.ktor.utils.io.toByteArray
import java.util.UUID

fun Route.userRoutes(store: StubStore) {
    route("/referee/v1/user") {
        post("/login_password") {
            val req = call.body<LoginPhoneRequest>()
            val account = store.account(checkMobile(req.mobile))
            if (account == null || account.password != req.password) throw Fail(400, "手机号或密码错误")
            call.login(store, account.id)
        }
        post("/login_sms") {
            val req = call.body<LoginSmsRequest>()
            val account = store.account(checkMobile(req.mobile)) ?: throw Fail(404, "该手机号未注册")
            store.useCode("sms", account.mobile, req.code)
            call.login(store, account.id)
        }
        post("/send_code") {
            store.issueCode("sms", checkMobile(call.body<SendSmsCodeRequest>().mobile))
            call.ok(SendSmsCodeResponse("验证码已发送"))
        }
        post("/register") {
            val req = call.body<RegisterRequest>()
            val mobile = checkMobile(req.mobile)
            checkPassword(req.password)
            if (store.account(mobile) != null) throw Fail(409, "该手机号已注册")
            store.useCode("sms", mobile, req.code)
            store.register(mobile, req.password)
            call.ok<Unit>(null)
        }
        post("/send_forgot_code") {
            val account = store.account(checkMobile(call.body<SendForgotCodeRequest>().phone)) ?: throw Fail(404, "该手机号未注册")
            store.issueCode("forgot", account.mobile)
            call.ok<Unit>(null)
        }
        post("/reset_password") {
            val req = call.body<ResetPasswordByCodeRequest>()
            val account = store.account(checkMobile(req.mobile)) ?: throw Fail(404, "该手机号未注册")
            checkPassword(req.password)
            store.useCode("forgot", account.mobile, req.code)
            store.setPassword(account.id, req.password)
            call.ok<Unit>(null)
        }
        post("/refresh_token") {
            val (accessToken, refreshToken, expires) = store.refreshTokens(call.body<RefreshTokenRequest>().refreshToken)
            call.ok(RefreshTokenData(accessTokenSnake = accessToken, refreshTokenSnake = refreshToken, expires = expires))
        }
        post("/apply_referee") {
            val req = call.body<ApplyRefereeRequest>()
            val account = store.account(checkMobile(req.mobile)) ?: throw Fail(404, "该手机号未注册")
            if (req.real_name.isBlank()) throw Fail(400, "请填写真实姓名")
            call.ok(store.apply(account.id, req.real_name.trim(), req.id_card.trim(), req.level, req.certification, req.specialty))
        }
        get("/apply_status") {
            val account = store.account(checkMobile(call.parameters["mobile"]))
            call.ok<RefereeProfile>(account?.let { store.referee(it.id) })
        }
        delete("/account") {
            store.deleteAccount(call.userId(store))
            call.ok<Unit>(null)
        }
    }

    post("/referee/v1/upload_image/upload") {
        var upload: Pair<String, ByteArray>? = null
        call.receiveMultipart().forEachPart { part ->
            if (part is PartData.FileItem && part.name == "file") upload = (part.originalFileName ?: "") to part.provider().toByteArray()
            part.dispose()
        }
        val (original, bytes) = upload ?: throw Fail(400, "请选择图片")
        val (ext, type) = imageType(bytes) ?: throw Fail(400, "只支持 jpg、jpeg、png、gif 格式的图片")
        val name = UUID.randomUUID().toString().replace("-", "") + ".$ext"
        store.uploads[name] = Upload(type, bytes)
        call.ok(UploadImageResult(store.newId(), original, "${RefereeStubServer.baseUrl}uploads/$name", name))
    }
    get("/uploads/{name}") {
        val upload = store.uploads[call.parameters["name"]] ?: return@get call.respond(HttpStatusCode.NotFound)
        call.respondBytes(upload.bytes, ContentType.parse(upload.contentType))
    }

    get("/client/v1/article/detail/{id}") {
        call.ok(store.articles[call.requireInt("id")] ?: throw Fail(404, "资讯不存在"))
    }
    get("/client/v1/app/check") {
        val current = call.parameters["current_version"]?.takeIf { it.isNotBlank() } ?: throw Fail(400, "缺少参数: current_version")
        val release = store.apps.firstOrNull { it.app_code == call.parameters["app_code"] && it.platform == call.parameters["platform"] }
            ?: throw Fail(404, "应用不存在")
        call.ok(with(release) {
            AppCheckResult(compareVersions(current, version) < 0, version, file_url, store_url, sha256, file_size, changelog, force_update)
        })
    }
}

private suspend fun ApplicationCall.login(store: StubStore, userId: Int) {
    val (accessToken, refreshToken, expires) = store.issueTokens(userId)
    ok(LoginResponse(accessToken, accessToken, refreshToken, expires, store.user(userId), store.referee(userId) ?: RefereeProfile()))
}

private fun checkPassword(password: String) {
    if (password.length < 6) throw Fail(400, "密码至少6位")
}

private fun imageType(b: ByteArray): Pair<String, String>? {
    fun starts(vararg sig: Int) = b.size >= sig.size && sig.indices.all { b[it] == sig[it].toByte() }
    return when {
        starts(0xFF, 0xD8, 0xFF) -> "jpg" to "image/jpeg"
        starts(0x89, 0x50, 0x4E, 0x47) -> "png" to "image/png"
        starts(0x47, 0x49, 0x46, 0x38) -> "gif" to "image/gif"
        else -> null
    }
}

/** Compares dotted versions number by number: "1.0.4" < "1.0.5" < "1.0.10". */
private fun compareVersions(a: String, b: String): Int {
    val x = a.trim().split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.trim().split('.').map { it.toIntOrNull() ?: 0 }
    return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
}
