package app.home;

import android.content.ComponentCallbacks;

import app.themes.api.ThemeApi;

import kotlin.jvm.functions.Function0;

/**
 * Lazy provider that resolves ThemeApi from the global Koin container when first asked.
 */
public final class RepositoryProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    public final ComponentCallbacks $this$bindInterface;
    public final String $id;
    public final org.koin.core.scope.Scope qualifier;
    public final Function0 $parameters;

    public RepositoryProvider(ComponentCallbacks $receiver, String id, org.koin.core.scope.Scope qualifier, Function0 $parameters) {
        super(0);
        this.$this$bindInterface = $receiver;
        this.$id = id;
        this.qualifier = qualifier;
        this.$parameters = $parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this$bindInterface;
        String name = this.$id;
        org.koin.core.scope.Scope qualifier = this.qualifier;
        Function0 parameters = this.$parameters;

        // A null receiver is rejected before the container is touched.
        if (componentCallbacks == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(componentCallbacks, "$receiver");
            throw null;
        }
        // Koin must already be started; otherwise resolving fails with IllegalStateException.
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koin != null) {
            return (qualifier != null ? qualifier : koin.getScopeRegistry().getRootScope()).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ThemeApi.class), name == null || name.isEmpty() ? null : org.koin.core.qualifier.QualifierKt.named(name), parameters);
        }
        throw new IllegalStateException("StandAloneContext Koin instance is null");
    }

}
