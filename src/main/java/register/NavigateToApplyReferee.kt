package register

/** 跳转到裁判申请页 */
data class NavigateToApplyReferee(@JvmField val mobile: String) : RegisterEvent()
