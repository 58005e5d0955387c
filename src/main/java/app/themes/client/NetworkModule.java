package app.themes.client;

import android.content.SharedPreferences;

import app.themes.api.ThemeApi;

import d.b.b.h_2;
import d.b.b.i;
import d.b.b.n;
import d.j;

import e.F;

public final class NetworkModule extends i implements d.b.a.b_2 {

    public static final NetworkModule INSTANCE = new NetworkModule();

    public NetworkModule() {
        super(1);
    }

    /**
     * Registers three single-instance definitions: the HTTP client, the ThemeApi built on it, and
     * SharedPreferences.
     */
    @Override
    public Object invoke(Object receiver$0) {
        g.a.c.a.a_2 receiver = (g.a.c.a.a_2) receiver$0;
        if (receiver == null) {
            h_2.a("receiver$0");
            throw null;
        } else {
            ClientProvider clientProvider = ClientProvider.INSTANCE;
            g.a.c.b.c_2 clientKind = g.a.c.b.c_2.Single;
            g.a.c.b.b_2 definition = new g.a.c.b.b_2("", n.a(F.class), null, null, clientKind, false, false, null, clientProvider, 140);
            receiver.a.add(definition);

            // The ThemeApi provider keeps this scope so it can fetch the HTTP client registered
            // just above.
            ThemeApiProvider themeApiProvider = new ThemeApiProvider(receiver);
            g.a.c.b.c_2 themeApiKind = g.a.c.b.c_2.Single;
            definition = new g.a.c.b.b_2("", n.a(ThemeApi.class), null, null, themeApiKind, false, false, null, themeApiProvider, 140);
            receiver.a.add(definition);

            SharedPreferencesProvider preferencesProvider = new SharedPreferencesProvider(receiver);
            g.a.c.b.c_2 preferencesKind = g.a.c.b.c_2.Single;
            definition = new g.a.c.b.b_2("", n.a(SharedPreferences.class), null, null, preferencesKind, false, false, null, preferencesProvider, 140);
            receiver.a.add(definition);
            return j.a;
        }
    }
}
