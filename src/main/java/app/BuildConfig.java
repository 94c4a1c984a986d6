package app;

/**
 * Build settings. The server address is the production one unless the system property
 * {@code referee.baseUrl} names another (runs and tests point it at the local stub server).
 */
public final class BuildConfig {
    public static final String BASE_URL = System.getProperty("referee.baseUrl", "https://scoring.example/");
}
