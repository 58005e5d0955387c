package app;

import android.app.Application;

import app.themes.client.HttpClientFactory;

import kotlin.Unit;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.GlobalContext;

/**
 * Starts the dependency container that the screens inject from, with this app as its Context.
 */
public class ThemeApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so the container exists before a screen
        // injects from it.
        GlobalContext.INSTANCE.startKoin(koinApplication -> {
            // This Context is what SharedPreferencesProvider resolves.
            KoinExtKt.androidContext(koinApplication, this);
            koinApplication.modules(HttpClientFactory.clientModules);
            return Unit.INSTANCE;
        });
    }
}
