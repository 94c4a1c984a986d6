/*
 * Wraps a call back into MastersScoringViewModel as a no-argument function that
 * BaseViewModel.launch can run later. The view model itself creates kinds 1 and 2.
 */
package scoring;

import app.countdown.StateReducer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class serves three callbacks, chosen by kind. 0 submits, 1 applies reducer 6, and any other
 * id applies reducer 7.
 */
public final class ScoreAction implements Function0<Unit> {
    public final int kind;
    public final MastersScoringViewModel owner;

    public ScoreAction(MastersScoringViewModel viewModel, int kind) {
        this.kind = kind;
        this.owner = viewModel;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // Goes through onAction, so it starts a new submit task using the state that
                // exists when this runs.
                this.owner.onAction(Submit.instance);
                return Unit.INSTANCE;
            case 1:
                this.owner.updateState(new StateReducer(6));
                return Unit.INSTANCE;
            default:
                this.owner.updateState(new StateReducer(7));
                return Unit.INSTANCE;
        }
    }
}
