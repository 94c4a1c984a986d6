package app.api;

import io.ktor.client.HttpClient;

public final class ApiRequests {
    /**
     * Each fetch passes the id and a variant number (1, 2 or 0) to withTokenRefresh. Reading the client
     * makes sure ClientProvider is initialized first.
     */
    public static Object fetchRegistrations(int id, kotlin.coroutines.Continuation continuation) {
        HttpClient httpClient = ClientProvider.httpClient;
        return RefereeService.instance.withTokenRefresh(new CompetitionRequest(id, null, 1), continuation);
    }

    public static Object fetchScores(int id, kotlin.coroutines.Continuation continuation) {
        HttpClient httpClient = ClientProvider.httpClient;
        return RefereeService.instance.withTokenRefresh(new CompetitionRequest(id, null, 2), continuation);
    }

    public static Object fetchScoreTasks(Integer id, kotlin.coroutines.Continuation continuation) {
        HttpClient httpClient = ClientProvider.httpClient;
        return RefereeService.instance.withTokenRefresh(new ScoreTaskCoroutine(id, null, 0), continuation);
    }
}
