/*
 * Serves as the Koin definition body for SharedPreferences: when the container resolves that type
 * it calls invoke with the scope and the definition parameters. The Context comes from that scope,
 * not from a field.
 */
package app.themes.client;

import android.content.Context;
import android.preference.PreferenceManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;
import org.koin.core.scope.Scope;

/**
 * Provides the default SharedPreferences of the Context that the container was started with.
 */
public final class SharedPreferencesProvider extends Lambda implements Function2 {

    public SharedPreferencesProvider(Module module) {
        // An arity of two matches Function2's scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object koinScope, Object it) {
        // Looks up the Context by its Kotlin class with no qualifier and no parameters, which
        // resolves to the Application that ThemeApplication registered through androidContext.
        Context context = (Context) ((Scope) koinScope).get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
