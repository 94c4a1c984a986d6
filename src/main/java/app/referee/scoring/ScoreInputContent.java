/*
 * Composable lambda that draws a score slider from the title, score and change callback captured
 * at construction.
 */
package app.referee.scoring;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.referee.ui.RefereeScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Renders a judge screen's score field by branch; every branch draws the same
 * RefereeScreens.ScoreSlider.
 */
public final class ScoreInputContent implements Function2 {
   public final int branch;
   public final String title;
   public final double score;
   /**
    * Passed to ScoreSlider unchanged, so what it receives and when it runs are decided there.
    */
   public final Function1 onChange;

   public ScoreInputContent(String title, double score, Function1 onChange, int changed, int branch) {
      this.branch = branch;
      this.title = title;
      this.score = score;
      this.onChange = onChange;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The branch only tells instances apart; every case does the same work, so any value,
      // including ones outside 0 to 2, gives the same slider.
      switch(this.branch) {
      case 0: {
         Composer composer = (Composer)composerArg;
         // The flags come from the fixed value 7 through updateChangedFlags rather than from
         // changedArg, so the incoming flags don't reach the slider.
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(7);
         RefereeScreens.INSTANCE.ScoreSlider(this.title, this.score, this.onChange, composer, updatedChanged);
         break;
      }
      case 1: {
         Composer composer = (Composer)composerArg;
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(7);
         RefereeScreens.INSTANCE.ScoreSlider(this.title, this.score, this.onChange, composer, updatedChanged);
         break;
      }
      case 2: {
         Composer composer = (Composer)composerArg;
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(7);
         RefereeScreens.INSTANCE.ScoreSlider(this.title, this.score, this.onChange, composer, updatedChanged);
         break;
      }
      default: {
         Composer composer = (Composer)composerArg;
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(7);
         RefereeScreens.INSTANCE.ScoreSlider(this.title, this.score, this.onChange, composer, updatedChanged);
         break;
      }
      }

      // Returns Unit because Function2 must return a value; the drawing happens as a side effect
      // on the composer.
      return Unit.INSTANCE;
   }
}
