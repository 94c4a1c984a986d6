package register

import p8.ListUtilsKt

/** 确认密码变更 */
data class ConfirmPasswordChanged(val password: String) : ListUtilsKt()
