package app.referee

import app.event.RefereeEvent

/** 设置表单中的手机号 */
data class SetMobile(val mobile: String) : RefereeEvent()
