package register

/** 跳转到推荐人申请页 */
data class NavigateToApplyReferee(@JvmField val mobile: String) : RegisterEvent()
