package app.ranking

/** An item with a rank, lower ranking first. */
open class RankedItem(val rank: Int)

class ExtendedRankedItem(rank: Int) : RankedItem(rank)
