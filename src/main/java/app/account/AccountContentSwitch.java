/*
 * One restart lambda class shared by three composables, chosen by variant: 0 redraws SwitchText
 * with a String, 1 redraws FinalScoreSection with a CountingScoringUiState, and any other value
 * redraws renderFinishedSummary with an EnduranceScoringUiState. The single title field holds
 * whatever argument the chosen branch casts it to, so variant and title must be paired correctly
 * at construction.
 */
package app.account;

import app.competition.CountingScoringUiState;
import app.countdown.EnduranceScoringUiState;
import app.ui.helpers.UiHelpers;
import core.UnitValue;
import functions.ComposableFunction2;
import runtime.Composer;
import runtime.ComposerUtilsKt;
import scoring.RefereeComposeUtils;
import widgets.AccountFieldKt;

public final class AccountContentSwitch implements ComposableFunction2 {
    public final int variant;
    public final int $$changed;
    public final Object title;

    /**
     * The constructor takes the flags first and the variant second, which is not the field order;
     * swapping them picks the wrong branch and cast.
     */
    public AccountContentSwitch(int i, int i2, Object obj) {
        this.variant = i2;
        this.title = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String str = (String) this.title;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = ComposerUtilsKt.updateChangedFlags(this.$$changed | 1);
                AccountFieldKt.SwitchText(str, (Composer) obj, iUpdateChangedFlags);
                break;
            case 1:
                CountingScoringUiState countingScoringUiState = (CountingScoringUiState) this.title;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = ComposerUtilsKt.updateChangedFlags(this.$$changed | 1);
                RefereeComposeUtils.FinalScoreSection(countingScoringUiState, (Composer) obj, iUpdateChangedFlags2);
                break;
            // Every variant other than 0 or 1 lands here, so title must then be an
            // EnduranceScoringUiState or the cast throws ClassCastException.
            default:
                EnduranceScoringUiState enduranceScoringUiState = (EnduranceScoringUiState) this.title;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags3 = ComposerUtilsKt.updateChangedFlags(this.$$changed | 1);
                UiHelpers.renderFinishedSummary(enduranceScoringUiState, (Composer) obj, iUpdateChangedFlags3);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
