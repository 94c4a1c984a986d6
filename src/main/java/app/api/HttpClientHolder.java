/*
 * Keeps one Ktor HttpClient on the Android engine, created once when the class loads.
 */
package app.api;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.android.Android;

import app.nav.ConfigBlock;

public abstract class HttpClientHolder {
    public static final HttpClient client = HttpClientKt.HttpClient(Android.INSTANCE, new ConfigBlock(27));
}
