package app.home;

import android.content.ComponentCallbacks;

import app.themes.api.ThemeApi;

import d.b.a.a_2;

/**
 * Lazy provider that resolves ThemeApi from the global Koin container when first asked.
 */
public final class RepositoryProvider extends d.b.b.i implements a_2 {
    public final ComponentCallbacks $this$bindInterface;
    public final String $id;
    public final g.a.b.f.a_2 qualifier;
    public final a_2 $parameters;

    public RepositoryProvider(ComponentCallbacks $receiver, String id, g.a.b.f.a_2 qualifier, a_2 $parameters) {
        super(0);
        this.$this$bindInterface = $receiver;
        this.$id = id;
        this.qualifier = qualifier;
        this.$parameters = $parameters;
    }

    @Override
    public final Object a() {
        ComponentCallbacks componentCallbacks = this.$this$bindInterface;
        String name = this.$id;
        g.a.b.f.a_2 qualifier = this.qualifier;
        a_2 parameters = this.$parameters;

        // A null receiver is rejected before the container is touched.
        if (componentCallbacks == null) {
            d.b.b.h_2.a("$receiver");
            throw null;
        }
        // Koin must already be started; otherwise resolving fails with IllegalStateException.
        g.a.b.a_2 koin = g.a.f.a_2.a;
        if (koin != null) {
            return koin.g_3.b.a(new g.a.b.b.h_2(name, d.b.b.n.a(ThemeApi.class), qualifier, parameters));
        }
        throw new IllegalStateException("StandAloneContext Koin instance is null");
    }

}
