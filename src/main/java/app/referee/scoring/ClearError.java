/*
 * Singleton event that asks the elite freestyle view model to clear its error; any ClearError
 * equals any other and the hash is a fixed constant, so instances are interchangeable.
 */
package app.referee.scoring;

public final class ClearError extends EliteFreestyleScoringEvent {
   public static final ClearError INSTANCE = new ClearError();

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof ClearError) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return 1343506521;
   }

   @Override
   public final String toString() {
      return "ClearError";
   }
}
