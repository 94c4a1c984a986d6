package register

/** 确认密码变更 */
data class ConfirmPasswordChanged(val password: String) : RegisterAction()
