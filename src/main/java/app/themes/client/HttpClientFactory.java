package app.themes.client;

import c.a.a.a.a.b.s;

import d.b.b.h_2;

import e.F;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HttpClientFactory {
    public static final d.b.a.b_2<g.a.b.c_2, g.a.c.a.a_2> clientModule;
    public static final List<d.b.a.b_2<g.a.b.c_2, g.a.c.a.a_2>> clientModules;

    /**
     * Every call builds a new client with BASIC logging and 60-second timeouts on the two
     * configured timeout fields.
     */
    public static final F createHttpClient() {
        e.b.a_2 loggingInterceptor = new e.b.a_2();
        e.b.a_2.a_3 level = e.b.a_2.a_3.BASIC;
        // The level is a constant here, so this branch is never taken.
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        } else {
            loggingInterceptor.c = level;
            F.a_2 builder = new F.a_2();
            long timeout = 60L;
            TimeUnit unit = TimeUnit.SECONDS;
            builder.x = e.a.e_2.a("timeout", timeout, unit);
            builder.y = e.a.e_2.a("timeout", timeout, unit);
            builder.e_3.add(loggingInterceptor);
            F client = new F(builder);
            h_2.a(client, "OkHttpClient.Builder()\n \u2026ggingInterceptor).build()");
            return client;
        }
    }

    static {
        NetworkModule networkModule = NetworkModule.INSTANCE;
        if ("" == null) {
            h_2.a("path");
            throw null;
        }
        // One module wrapping NetworkModule; clientModules is the single-element list for starting
        // the container.
        clientModule = new g.a.c.c.a_2("", false, true, networkModule);
        clientModules = s.a(clientModule);
    }
}
