package register

/** 验证码变更 */
data class SmsCodeChanged(val code: String) : RegisterAction()
