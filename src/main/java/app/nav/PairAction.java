package app.nav;

import com.obbedex.referee.data.remote.dto.CompetitionSession;

import e0.o_2;
import e0.q_2;

import h6.v_2;

import root.NavRoot;
import session.ListUtilsKt;
import ui.RefereeComposeUtils;

public final class PairAction implements t6.e_2 {
    public final int kind;
    public final Object receiver;

    public PairAction(int i, int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Kind 0 expects a NavRoot receiver; any other kind expects a CompetitionSession. A
        // mismatched receiver throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                NavRoot navRoot = (NavRoot) receiver;
                o_2 composer = (o_2) composerArg;
                RefereeComposeUtils.AppRootScreen(navRoot, composer, q_2.P(1));
                break;
            default:
                CompetitionSession competitionSession = (CompetitionSession) receiver;
                o_2 sessionComposer = (o_2) composerArg;
                ListUtilsKt.CompetitionSessionContent(competitionSession, sessionComposer, q_2.P(1));
                break;
        }
        return v_2.a;
    }
}
