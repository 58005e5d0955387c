/*
 * Koin provider that builds the ThemeApi singleton. It takes the OkHttpClient from the resolving
 * scope, parses ApiConfig's base URL, and assembles Retrofit with a Moshi JSON converter and an
 * RxJava2 call adapter before returning Retrofit's proxy for the interface.
 */
package app.themes.client;

import app.themes.api.ThemeApi;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import converter.moshi.MoshiConverterFactory;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class ThemeApiProvider extends Lambda implements Function2 {
    public final Module module;

    public ThemeApiProvider(Module module) {
        super(2);
        this.module = module;
    }

    // Builds a Retrofit instance for the configured base URL and returns a ThemeApi proxy.
    @Override
    public Object invoke(Object koinScope, Object it) {
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        }
        // Fetches the HTTP client registered for type OkHttpClient, so NetworkModule must register that
        // definition before this provider runs.
        OkHttpClient client = (OkHttpClient) ((Scope) koinScope).get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
        // Read when Koin first resolves ThemeApi; because the result is cached as a singleton,
        // later changes to ApiConfig.baseUrl do not reach it.
        String baseUrl = ApiConfig.getBaseUrl();

        java.util.Objects.requireNonNull(baseUrl, "baseUrl == null");
        // HttpUrl.parse returns null for text that is not an http or https URL, such as one
        // without a scheme, and that null becomes an IllegalArgumentException.
        HttpUrl httpUrl = HttpUrl.parse(baseUrl);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + baseUrl);
        }
        Moshi.Builder moshiBuilder = new Moshi.Builder();
        Moshi moshi = moshiBuilder.build();
        MoshiConverterFactory factory = new MoshiConverterFactory(moshi, false, false, false);

        RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();


        // Retrofit's baseUrl also throws if the URL path does not end in a slash, which keeps
        // relative paths such as themes under it.
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(httpUrl).addConverterFactory(factory).addCallAdapterFactory(adapterFactory).build();


        // Retrofit parses each method's annotations on its first call, so a bad annotation
        // surfaces then rather than here.
        return retrofit.create(ThemeApi.class);
    }
}
