/*
 * Singleton event that starts a submission; onEvent reads the current state and launches the
 * submit action. Any Submit equals any other, and all share one constant hash.
 */
package app.referee.scoring;

public final class Submit extends EliteFreestyleScoringEvent {
   public static final Submit INSTANCE = new Submit();

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof Submit) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return -659786826;
   }

   @Override
   public final String toString() {
      return "Submit";
   }
}
