/*
 * Event carrying a new artistic score; onEvent turns it into EventReducer branch 2.
 */
package app.referee.scoring;

public final class SetArtisticScore extends EliteFreestyleScoringEvent {
   public final double value;

   public SetArtisticScore(double value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof SetArtisticScore)) {
         result = false;
      } else if (Double.compare(this.value, ((SetArtisticScore)other).value) != 0) {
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
      return "SetArtisticScore(value=" + this.value + ")";
   }
}
