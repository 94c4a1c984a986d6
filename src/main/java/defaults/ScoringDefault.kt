package defaults

/** The single scoring default Defaults refers to; its readers use no member of it. */
object ScoringDefault
