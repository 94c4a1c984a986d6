package register

// ---- 注册页 ----

/** 手机号变更 */
data class PhoneChanged(val phone: String) : RegisterAction()
