/*
 * Three static fetch helpers each build a request block and hand it, with the caller's
 * continuation, to RefereeService.INSTANCE.withTokenRefresh, returning whatever that call returns.
 */
package app.api;

public final class ApiRequests {
    /**
     * Each fetch passes the id and a variant number (1, 2 or 0) to withTokenRefresh.
     */
    public static Object fetchRegistrations(int id, kotlin.coroutines.Continuation continuation) {
        return RefereeService.INSTANCE.withTokenRefresh(new CompetitionRequest(id, null, 1), continuation);
    }

    public static Object fetchScores(int id, kotlin.coroutines.Continuation continuation) {
        return RefereeService.INSTANCE.withTokenRefresh(new CompetitionRequest(id, null, 2), continuation);
    }

    /**
     * The id is a boxed Integer here, so null can be passed, and the block is a MultiLoadBlock
     * rather than a CompetitionRequest.
     */
    public static Object fetchScoreTasks(Integer id, kotlin.coroutines.Continuation continuation) {
        return RefereeService.INSTANCE.withTokenRefresh(new MultiLoadBlock(id, null, 0), continuation);
    }
}
