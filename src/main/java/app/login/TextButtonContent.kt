package app.login

class TextButtonContent(
  val kind: Int
) : (r.q0_2, e0.o_2, Int) -> Unit {
  override fun invoke(
    scope: r.q0_2,
    composer: e0.o_2,
    changed: Int
  ) {
    // Kind 0 draws the forgot-password label. Every other kind draws the register label.
    when (kind) {
      0 -> {
        // Skipped only when bit 0x10 is set, bit 0x01 is clear, and composer.A() is true.
        if ((changed and 0x11) == 16 && composer.A()) {
          composer.N()
        } else {
          b0.i6_2.b("忘记密码？", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
              composer, 6, 0, 131070)
        }
      }
      else -> {
        if ((changed and 0x11) == 16 && composer.A()) {
          composer.N()
        } else {
          b0.i6_2.b("注册账号", null, (composer.l(b0.r0_2.a) as b0.p0_2).o, 0L, null, 0L, null, 0L, 0,
              false, 0, 0, null, composer, 6, 0, 131066)
        }
      }
    }
  }

  companion object {
    @JvmField val forgotPasswordButton = TextButtonContent(0)
    @JvmField val registerAccountButton = TextButtonContent(1)
  }
}
