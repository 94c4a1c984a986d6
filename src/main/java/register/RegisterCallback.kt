package register

/** The register screen's buttons: [kind] 0 registers, 1 requests the SMS code. */
class RegisterCallback(private val viewModel: RegisterViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) viewModel.register() else viewModel.sendCode()
    }
}
