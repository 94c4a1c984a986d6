/*
 * Wraps a RegulationScoringViewModel as a Kotlin Function0 callback, so each invoke forwards one
 * fixed call to the view model: either the Submit action or a StateReducer update.
 */
package regulation;

import app.countdown.StateReducer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback where kind picks the action. 0 submits, 1 applies StateReducer(12), and any
 * other value applies StateReducer(13).
 */
public final class ActionDispatcher implements Function0<Unit> {
    /**
     * Because kind is final, each dispatcher always takes the same branch, and every value other
     * than 0 or 1 reaches the default.
     */
    public final int kind;
    public final RegulationScoringViewModel owner;

    public ActionDispatcher(RegulationScoringViewModel viewModel, int kind) {
        this.kind = kind;
        this.owner = viewModel;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.owner.handleAction(Submit.INSTANCE);
                break;
            case 1:
                this.owner.updateState(new StateReducer(12));
                break;
            default:
                this.owner.updateState(new StateReducer(13));
                break;
        }
        // Returning the Unit singleton meets the Function0<Unit> contract.
        return Unit.INSTANCE;
    }
}
