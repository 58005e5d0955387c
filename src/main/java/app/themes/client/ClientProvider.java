/*
 * Koin provider for the OkHttpClient definition: it rejects a null parameter argument through
 * Kotlin's null check and otherwise returns a new client from HttpClientFactory.
 */
package app.themes.client;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClientProvider extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final ClientProvider INSTANCE = new ClientProvider();

    public ClientProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object it) {
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        }
        return HttpClientFactory.createHttpClient();
    }
}
