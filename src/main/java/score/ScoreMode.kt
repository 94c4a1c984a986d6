package score

/** The scoring screens; ui.ScoreScreen opens them by ordinal, so the order is fixed. */
enum class ScoreMode {
    Masters,
    Regulation,
    Team,
    Counting,
    EliteFreestyle,
    Endurance,
    DomesticFreestyle,
    Routine,
}
