/*
 * Builds the OkHttpClient and the Koin module list. The static initializer wraps NetworkModule
 * into one module, and that module's client definition reaches createHttpClient through
 * ClientProvider.
 */
package app.themes.client;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HttpClientFactory {
    public static final Module clientModule;
    public static final List<Module> clientModules;

    /**
     * Each call returns a new client with 60-second connect and read timeouts and BASIC logging,
     * which records request and response lines without headers or bodies.
     */
    public static final OkHttpClient createHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        } else {
            loggingInterceptor.setLevel(level);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            long timeout = 60L;
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(timeout, unit);
            builder.readTimeout(timeout, unit);
            builder.addInterceptor(loggingInterceptor);
            OkHttpClient client = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(client, "OkHttpClient.Builder()\n \u2026ggingInterceptor).build()");
            return client;
        }
    }

    static {
        // Runs when the class is first loaded, so the first read of clientModule or clientModules
        // builds the module and its three definitions.
        NetworkModule networkModule = NetworkModule.INSTANCE;
        clientModule = ModuleDSLKt.module(false, networkModule);
        clientModules = CollectionsKt.listOf(clientModule);
    }
}
