/*
 * Lazy provider that resolves a ThemeApi from Koin when it is invoked. It uses the scope it was
 * given, or the global Koin root scope when none was given. It then asks that scope for ThemeApi
 * with the optional name qualifier and parameters. Because GlobalContext is read on every call,
 * Koin must be started before the first invoke, or it throws IllegalStateException.
 */
package app.home;

import android.content.ComponentCallbacks;

import app.themes.api.ThemeApi;

import kotlin.jvm.functions.Function0;

public final class RepositoryProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    public final ComponentCallbacks receiver;
    public final String name;
    public final org.koin.core.scope.Scope scope;
    public final Function0 parameters;

    public RepositoryProvider(ComponentCallbacks receiver, String name, org.koin.core.scope.Scope scope, Function0 parameters) {
        super(0);
        this.receiver = receiver;
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        if (receiver == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            throw null;
        }
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koin != null) {
            // A null or empty name means no qualifier, so the unnamed ThemeApi binding is
            // resolved.
            return (scope != null ? scope : koin.getScopeRegistry().getRootScope()).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ThemeApi.class), name == null || name.isEmpty() ? null : org.koin.core.qualifier.QualifierKt.named(name), parameters);
        }
        throw new IllegalStateException("StandAloneContext Koin instance is null");
    }

}
