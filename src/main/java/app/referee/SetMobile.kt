package app.referee

import app.event.ApplyRefereeEvent

/** 设置表单中的手机号 */
data class SetMobile(val mobile: String) : ApplyRefereeEvent()
