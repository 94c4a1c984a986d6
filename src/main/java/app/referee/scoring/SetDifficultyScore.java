/*
 * Event carrying a new difficulty score; onEvent turns it into EventReducer branch 0.
 */
package app.referee.scoring;

public final class SetDifficultyScore extends EliteFreestyleScoringEvent {
   public final double value;

   public SetDifficultyScore(double value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof SetDifficultyScore)) {
         result = false;
      } else if (Double.compare(this.value, ((SetDifficultyScore)other).value) != 0) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Double.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return "SetDifficultyScore(value=" + this.value + ")";
   }
}
