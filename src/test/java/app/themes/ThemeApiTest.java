/*
 * Exercises the ThemeApi that the Koin container builds through RepositoryProvider, against the
 * test server from AppTestBase. One test reads a page of themes and a package lookup and checks
 * the Accept header. The others show the build failing for a base URL without a final slash and
 * before the container starts, and probe InstanceFactoryFilter with a hand-made ThemeApi
 * definition.
 */
package app.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.AppTestBase;
import app.home.RepositoryProvider;
import app.themes.api.ThemeApi;
import app.themes.client.ApiConfig;

import com.dortanix.themes.root.network.data.Theme;
import com.dortanix.themes.root.network.data.ThemeResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.RuntimeEnvironment;

import java.util.Collection;
import java.util.List;

import unnamed.InstanceFactoryFilter;

public class ThemeApiTest extends AppTestBase {

    private static ThemeApi themeApi() {
        // Asks the provider for the API on each call; the identity check in the first test shows
        // that repeated calls return one shared instance.
        return (ThemeApi) new RepositoryProvider(RuntimeEnvironment.getApplication(), "", null, null).invoke();
    }

    private static BeanDefinition<?> themeApiMatcher(String name) {
        // Builds a root-scope singleton definition for ThemeApi that carries a named qualifier
        // only when a name is given, with a factory that returns null and no secondary types.
        return new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ThemeApi.class), name == null ? null : QualifierKt.named(name),
                (scope, parameters) -> null, Kind.Singleton, CollectionsKt.emptyList());
    }

    @Test
    public void containerBuildsThemeApiThatSendsTheQueryAndAcceptsJson() {
        ThemeApi api = themeApi();
        assertSame(api, themeApi());
        ThemeResponse page = api.getThemes(2, 1, 21L, 5, "-recommended_rank").blockingFirst();
        assertEquals(2, page.themes.size());
        assertEquals(101, page.themes.get(0).id);
        assertEquals(103, page.themes.get(1).id);
        assertEquals(server.baseUrl() + "images/red.png", page.themes.get(1).thumbnail);
        assertEquals("application/json", server.lastRequestHeaders.getFirst("Accept"));

        List<Theme> byPackage = api.getThemesByPackage("com.flash.sms.app").blockingFirst();
        assertEquals("https://example.com/best-app", byPackage.get(0).internalAds.get(0).destinationUrl);
    }

    @Test
    public void baseUrlWithoutFinalSlashIsRefused() {
        // Retrofit refuses a base URL whose path lacks a trailing slash, so building the API must
        // fail.
        ApiConfig.baseUrl = server.baseUrl() + "api";
        Throwable error = assertThrows(Exception.class, ThemeApiTest::themeApi);
        // The failure can arrive wrapped by the container, so walk down to the root cause before
        // checking its type and message.
        while (error.getCause() != null) {
            error = error.getCause();
        }
        assertTrue(error instanceof IllegalArgumentException);
        assertTrue(error.getMessage().startsWith("baseUrl must end in /"));
    }

    @Test
    public void repositoryProviderFailsBeforeTheContainerStarts() {
        // With the global container stopped, asking the provider for the API throws
        // IllegalStateException instead of building one.
        GlobalContext.INSTANCE.stopKoin();
        assertThrows(IllegalStateException.class, ThemeApiTest::themeApi);
    }

    @Test
    public void instanceFactoryFilterFindsDefinitionsByTypeAndByName() {
        Koin koin = GlobalContext.INSTANCE.get();
        // Looked up with 1 and no name, the filter yields exactly one factory, and that factory's
        // definition has ThemeApi as its primary type.
        Collection<?> byType = (Collection<?>) new InstanceFactoryFilter(1, themeApiMatcher(null), koin).invoke();
        assertEquals(1, byType.size());
        InstanceFactory<?> factory = (InstanceFactory<?>) byType.iterator().next();
        assertEquals(Reflection.getOrCreateKotlinClass(ThemeApi.class), factory.getBeanDefinition().getPrimaryType());

        // With 0, a definition named "x" matches nothing and gives an empty collection, while the
        // unnamed definition with 0 throws IllegalArgumentException.
        assertTrue(((Collection<?>) new InstanceFactoryFilter(0, themeApiMatcher("x"), koin).invoke()).isEmpty());
        assertThrows(IllegalArgumentException.class, () -> new InstanceFactoryFilter(0, themeApiMatcher(null), koin).invoke());
    }
}
