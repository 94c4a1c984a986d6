package channels

// Wraps the outcome of a channel operation; a() yields null when it holds an n_2.
class ChannelResult(@JvmField val a: Any?) {
    override fun equals(other: Any?): Boolean = other is ChannelResult && a == other.a

    override fun hashCode(): Int = a?.hashCode() ?: 0

    override fun toString(): String =
        if (a is m_2) a.toString() else "Value($a)"

    companion object {
        @JvmField
        val b = n_2()

        @JvmStatic
        fun a(value: Any?): Any? = if (value !is n_2) value else null
    }
}
