/*
 * Event carrying a new completion score; onEvent turns it into EventReducer branch 1.
 */
package app.referee.scoring;

public final class SetCompletionScore extends EliteFreestyleScoringEvent {
   public final double value;

   public SetCompletionScore(double value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof SetCompletionScore)) {
         result = false;
      } else if (Double.compare(this.value, ((SetCompletionScore)other).value) != 0) {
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
      return "SetCompletionScore(value=" + this.value + ")";
   }
}
