package register

import p8.ListUtilsKt

/** 密码变更 */
data class PasswordChanged(val password: String) : ListUtilsKt()
