package app.referee.scoring;

import app.referee.ui.TeamScoringScreens;
import common.UnitValue;
import functions.ComposableFunction1;
import functions.ComposableFunction2;
import lists.ListUtilsKt;
import runtime.Composer;
import runtime.ComposerUtilsKt;
import f8.AuthFormKt;

/**
 * Renders a score field chosen by branch: 0 ScoreInput, 1 ScoreField, 2 RefereeScoreField, and any
 * other value the team slider.
 */
public final class ScoreInputContent implements ComposableFunction2 {
   public final int branch;
   public final String title;
   public final double score;
   public final ComposableFunction1 onChange;

   /**
    * The changed value is not kept.
    */
   public ScoreInputContent(String title, double score, ComposableFunction1 onChange, int changed, int branch) {
      this.branch = branch;
      this.title = title;
      this.score = score;
      this.onChange = onChange;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.branch) {
      case 0: {
         Composer composer = (Composer)composerArg;
         // Every branch passes fixed flags of 7, whatever the caller supplied.
         int updatedChanged = ComposerUtilsKt.updateChangedFlags(7);
         AuthFormKt.ScoreInput(this.title, this.score, this.onChange, composer, updatedChanged);
         break;
      }
      case 1: {
         Composer composer = (Composer)composerArg;
         int updatedChanged = ComposerUtilsKt.updateChangedFlags(7);
         ListUtilsKt.ScoreField(this.title, this.score, this.onChange, composer, updatedChanged);
         break;
      }
      case 2: {
         Composer composer = (Composer)composerArg;
         int updatedChanged = ComposerUtilsKt.updateChangedFlags(7);
         ListUtilsKt.RefereeScoreField(this.title, this.score, this.onChange, composer, updatedChanged);
         break;
      }
      default: {
         Composer composer = (Composer)composerArg;
         int updatedChanged = ComposerUtilsKt.updateChangedFlags(7);
         TeamScoringScreens.ScoreSlider(this.title, this.score, this.onChange, composer, updatedChanged);
         break;
      }
      }

      return UnitValue.INSTANCE;
   }
}
