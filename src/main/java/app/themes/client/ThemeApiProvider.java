package app.themes.client;

import app.themes.api.ThemeApi;

import b.g.a.I;

import d.b.b.h_2;
import d.b.b.i;
import d.b.b.n;

import e.A;
import e.F;

import h.s;
import h.v;
import h.w;
import h.y;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class ThemeApiProvider extends i implements  d.b.a.b_2 {
    public final g.a.c.a.a_2 scope;

    public ThemeApiProvider(g.a.c.a.a_2 scope) {
        super(1);
        this.scope = scope;
    }

    // Builds a Retrofit instance for the configured base URL and returns a ThemeApi proxy.
    @Override
    public Object invoke(Object it) {
        if (it == null) {
            h_2.a("it");
            throw null;
        }
        // Fetches the HTTP client registered for type F, so NetworkModule must register that
        // definition before this provider runs.
        F client = (F) this.scope.f.b.a(new g.a.b.b.h_2("", n.a(F.class), null, g.a.b.c.b_2.a));
        String baseUrl = ApiConfig.getBaseUrl();
        s platform = s.a;
        List converterFactories = new ArrayList();
        List callAdapterFactories = new ArrayList();

        // The base URL must parse and end in a slash, otherwise building the API fails here with
        // IllegalArgumentException.
        y.a(baseUrl, "baseUrl == null");
        A httpUrl = A.c(baseUrl);
        if (httpUrl == null) {
            throw new IllegalArgumentException(b.a.a.a.a_2.a("Illegal URL: ", baseUrl));
        }
        y.a(httpUrl, "baseUrl == null");
        List pathSegments = httpUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException(b.a.a.a.a_2.a("baseUrl must end in /: ", httpUrl));
        }
        y.a(client, "client == null");
        y.a(client, "factory == null");
        I.a_2 moshiBuilder = new I.a_2();
        I moshi = new I(moshiBuilder);
        h.a.a.a_2 factory = new h.a.a.a_2(moshi, false, false, false);
        y.a(factory, "factory == null");
        converterFactories.add(factory);

        // Caller-supplied adapter factories come first and the platform default is appended last,
        // so the custom factory gets the first chance to adapt return types.
        b.f.a.a.h_2 adapterFactory = new b.f.a.a.h_2(null, false);
        y.a(adapterFactory, "factory == null");
        callAdapterFactories.add(adapterFactory);

        Executor callbackExecutor = platform.a();
        List adapterFactories = new ArrayList(callAdapterFactories);
        adapterFactories.add(platform.a(callbackExecutor));
        List converterFactoriesList = new ArrayList(converterFactories.size() + 1);
        // The built-in converter goes first, ahead of the Moshi JSON converter, which handles
        // everything else.
        converterFactoriesList.add(new h.a_2());
        converterFactoriesList.addAll(converterFactories);

        w retrofit = new w(client, httpUrl, Collections.unmodifiableList(converterFactoriesList), Collections.unmodifiableList(adapterFactories), callbackExecutor, false);

        y.a(ThemeApi.class);
        // Only when the flag is set are all non-platform interface methods parsed upfront, so
        // annotation errors surface here instead of on first call.
        if (retrofit.f) {
            s platformCopy = s.a;

            Method[] methods = ThemeApi.class.getDeclaredMethods();
            int argsCount = methods.length;

            for (int i = 0; i < argsCount; i++) {
                Method method = methods[i];
                if (!platformCopy.a(method)) {
                    retrofit.a(method);
                }
            }
        }

        return (ThemeApi) Proxy.newProxyInstance(ThemeApi.class.getClassLoader(), new Class[] {ThemeApi.class}, new v(retrofit, ThemeApi.class));
    }
}
