package app.referee

import app.event.RefereeEvent

/** 申请成为裁判表单事件 */
data class RealNameChanged(val name: String) : RefereeEvent()
