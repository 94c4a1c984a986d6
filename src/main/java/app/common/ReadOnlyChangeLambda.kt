package app.common

/** The change callback of a locked field: it takes no input, so the edit is dropped. */
class ReadOnlyChangeLambda(private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {}
}
