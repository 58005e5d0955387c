/*
 * Koin module body that registers three singleton definitions in the root scope, in this order:
 * the OkHttpClient, the ThemeApi built on it, and SharedPreferences. HttpClientFactory passes
 * INSTANCE to Koin's module builder, which invokes it with the Module being filled. Each
 * definition pairs a type key with a provider lambda, and Koin calls that lambda the first time
 * the type is requested.
 */
package app.themes.client;

import android.content.SharedPreferences;

import app.themes.api.ThemeApi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

import okhttp3.OkHttpClient;

public final class NetworkModule extends Lambda implements Function1 {

    public static final NetworkModule INSTANCE = new NetworkModule();

    public NetworkModule() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver$0) {
        // A null receiver fails Kotlin's parameter check before any definition is added.
        Module receiver = (Module) receiver$0;
        if (receiver == null) {
            Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
            throw null;
        } else {
            ClientProvider clientProvider = ClientProvider.INSTANCE;
            Kind clientKind = Kind.Singleton;
            // Keyed by the OkHttpClient class alone, with no name qualifier and no secondary
            // types, and served by ClientProvider.
            BeanDefinition definition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, clientProvider, clientKind, CollectionsKt.emptyList());
            receiver.indexPrimaryType(new SingleInstanceFactory(definition));

            // The ThemeApi provider fetches the HTTP client registered just above from the scope
            // that resolves it.
            ThemeApiProvider themeApiProvider = new ThemeApiProvider(receiver);
            Kind themeApiKind = Kind.Singleton;
            // Keyed by ThemeApi as a single definition, so Koin builds the proxy once and reuses
            // it.
            definition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ThemeApi.class), null, themeApiProvider, themeApiKind, CollectionsKt.emptyList());
            receiver.indexPrimaryType(new SingleInstanceFactory(definition));

            SharedPreferencesProvider preferencesProvider = new SharedPreferencesProvider(receiver);
            Kind preferencesKind = Kind.Singleton;
            definition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, preferencesProvider, preferencesKind, CollectionsKt.emptyList());
            receiver.indexPrimaryType(new SingleInstanceFactory(definition));
            // Returns Unit because the lambda's only effect is these registrations.
            return Unit.INSTANCE;
        }
    }
}
