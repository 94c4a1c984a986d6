package register

/** 密码变更 */
data class PasswordChanged(val password: String) : RegisterAction()
