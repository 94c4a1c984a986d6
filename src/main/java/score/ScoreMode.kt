package score

/** The scoring screens ui.ScoreScreen opens. */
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
