package app.account

import app.ui.helpers.UiAction

/** The certificate image picked for upload: its file name and bytes. */
class CertificateImageSelected(@JvmField val fileName: String, @JvmField val bytes: ByteArray) : UiAction()
