package register

/** 协议勾选变更 */
data class AgreementChanged(val value: Boolean) : RegisterAction()
