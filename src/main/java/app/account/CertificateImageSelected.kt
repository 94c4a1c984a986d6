package app.account

import app.ui.helpers.UiHelpers

/** The certificate image picked for upload: its file name and bytes. */
class CertificateImageSelected(@JvmField val fileName: String, @JvmField val bytes: ByteArray) : UiHelpers()
