package app.referee

import app.event.ApplyRefereeEvent

/** 上传证书的文件名与文件内容 */
data class CertificationUploaded(val fileName: String, val bytes: ByteArray) : ApplyRefereeEvent()
