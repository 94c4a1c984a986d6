package register

import p8.ListUtilsKt

/** 验证码变更 */
data class SmsCodeChanged(val code: String) : ListUtilsKt()
