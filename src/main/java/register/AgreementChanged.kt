package register

import p8.ListUtilsKt

/** 协议勾选变更 */
data class AgreementChanged(val value: Boolean) : ListUtilsKt()
