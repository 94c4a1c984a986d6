/*
 * Composable lambda that renders one scoring screen for a competition and registration. invoke
 * casts the stored view model to the type its branch expects and hands it, with the padding and
 * both callbacks, to that screen's composable. A view model of another type makes the cast throw
 * ClassCastException.
 */
package app.referee.scoring;

import app.referee.ui.TeamScoringScreens;
import app.referee.ui.TeamScoringViewModel;
import app.update.BaseViewModel;
import common.UnitValue;
import functions.ComposableFunction0;
import functions.ComposableFunction2;
import layout.ScreenPadding;
import lists.ListUtilsKt;
import match.RoutineScoringViewModel;
import runtime.Composer;
import runtime.ComposerUtilsKt;
import f8.AuthFormKt;
import screens.RefereeScreens;
import scoring.ScoreViewModel;
import regulation.RefereeViewModel;

/**
 * Renders one scoring screen. The branch numbers match the kind numbers in
 * ScoringViewModelFactory: 0 EliteFreestyleScoringViewModel, 1 ScoreViewModel, 2 RefereeViewModel, 3
 * RoutineScoringViewModel, anything else TeamScoringViewModel.
 */
public final class ScreenContent implements ComposableFunction2 {
   /**
    * Fixed at construction; the caller has to pair it with a view model of the matching type.
    */
   public final int branch;
   public final int competitionId;
   public final int registrationId;
   public final ScreenPadding padding;
   /**
    * onBack and onSubmitted are only stored and passed through; when they run is up to the screen
    * composables.
    */
   public final ComposableFunction0 onBack;
   public final ComposableFunction0 onSubmitted;
   /**
    * Stored as the raw BaseViewModel so one class can carry every screen's view model; each branch
    * narrows it back.
    */
   public final BaseViewModel viewModel;
   /**
    * Compose change flags captured when the lambda was built; invoke derives its flags from these,
    * not from changedArg.
    */
   public final int changed;

   public ScreenContent(int competitionId, int registrationId, ScreenPadding padding, ComposableFunction0 onBack, ComposableFunction0 onSubmitted, BaseViewModel viewModel, int changed, int branch) {
      this.branch = branch;
      this.competitionId = competitionId;
      this.registrationId = registrationId;
      this.padding = padding;
      this.onBack = onBack;
      this.onSubmitted = onSubmitted;
      this.viewModel = viewModel;
      this.changed = changed;
   }

   // The branch selects which scoring screen is rendered
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.branch) {
      case 0: {
         EliteFreestyleScoringViewModel scoringViewModel = (EliteFreestyleScoringViewModel)this.viewModel;
         Composer composer = (Composer)composerArg;
         // ORing in 1 sets the lowest bit before updateChangedFlags, and every branch derives its
         // flags the same way from the stored value.
         int updatedChanged = ComposerUtilsKt.updateChangedFlags(this.changed | 1);
         AuthFormKt.ScoringScreen(this.competitionId, this.registrationId, this.padding, this.onBack, this.onSubmitted, scoringViewModel, composer, updatedChanged);
         break;
      }
      case 1: {
         ScoreViewModel scoreViewModel = (ScoreViewModel)this.viewModel;
         Composer composer = (Composer)composerArg;
         int updatedChanged = ComposerUtilsKt.updateChangedFlags(this.changed | 1);
         // Masters and regulation screens both come from ListUtilsKt, while elite, routine and
         // team screens each come from their own holder.
         ListUtilsKt.ScoreScreen(this.competitionId, this.registrationId, this.padding, this.onBack, this.onSubmitted, scoreViewModel, composer, updatedChanged);
         break;
      }
      case 2: {
         RefereeViewModel refereeViewModel = (RefereeViewModel)this.viewModel;
         Composer composer = (Composer)composerArg;
         int updatedChanged = ComposerUtilsKt.updateChangedFlags(this.changed | 1);
         ListUtilsKt.RefereeScoringScreen(this.competitionId, this.registrationId, this.padding, this.onBack, this.onSubmitted, refereeViewModel, composer, updatedChanged);
         break;
      }
      case 3: {
         RoutineScoringViewModel matchViewModel = (RoutineScoringViewModel)this.viewModel;
         Composer composer = (Composer)composerArg;
         int updatedChanged = ComposerUtilsKt.updateChangedFlags(this.changed | 1);
         RefereeScreens.ResultScreen(this.competitionId, this.registrationId, this.padding, this.onBack, this.onSubmitted, matchViewModel, composer, updatedChanged);
         break;
      }
      // Any branch outside 0 to 3, negative included, renders the team screen.
      default: {
         TeamScoringViewModel teamViewModel = (TeamScoringViewModel)this.viewModel;
         Composer composer = (Composer)composerArg;
         int updatedChanged = ComposerUtilsKt.updateChangedFlags(this.changed | 1);
         TeamScoringScreens.RefereeScreen(this.competitionId, this.registrationId, this.padding, this.onBack, this.onSubmitted, teamViewModel, composer, updatedChanged);
         break;
      }
      }

      // Returns UnitValue.INSTANCE; the screen is drawn as a side effect on the composer.
      return UnitValue.INSTANCE;
   }
}
