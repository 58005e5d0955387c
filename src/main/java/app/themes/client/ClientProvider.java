package app.themes.client;

import d.b.b.h_2;
import d.b.b.i;

public final class ClientProvider extends i implements  d.b.a.b_2 {
    public static final ClientProvider INSTANCE = new ClientProvider();

    public ClientProvider() {
        super(1);
    }

    /**
     * Builds a fresh HTTP client per call; the argument must be non-null but is otherwise ignored.
     */
    @Override
    public Object invoke(Object it) {
        if (it == null) {
            h_2.a("it");
            throw null;
        }
        return HttpClientFactory.createHttpClient();
    }
}
