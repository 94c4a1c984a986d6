/*
 * Composable lambda that draws the fixed remark label text, or skips its group when Compose
 * reports nothing changed.
 */
package app.referee.scoring;

import app.lambda.TextFunctions;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class RemarkLabelContent implements Function2 {
   public static final RemarkLabelContent INSTANCE = new RemarkLabelContent();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Skip when nothing changed and the composer allows skipping
      if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Only the text and the composer vary here; every other argument is a constant, so the
         // label never depends on outside state.
         TextFunctions.Text("备注", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
      }

      return Unit.INSTANCE;
   }
}
