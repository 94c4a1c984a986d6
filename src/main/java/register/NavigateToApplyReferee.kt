package register

/** 跳转到推荐人申请页 */
data class NavigateToApplyReferee(val mobile: String) : RegisterEvent()
