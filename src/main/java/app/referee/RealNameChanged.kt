package app.referee

import app.event.ApplyRefereeEvent

/** 申请成为裁判表单事件 */
data class RealNameChanged(val name: String) : ApplyRefereeEvent()
