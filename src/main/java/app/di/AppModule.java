/*
 * Builds the app's single Koin module in a static initializer: each bean pairs a type with one of
 * the Definition lambdas and a Kind, then is registered with declareDefinition. Looking up a view
 * model pulls ApiClient, which in turn pulls HeaderInterceptor and a Context; SharedPreferences
 * pulls the Application. provideSharedPreferences is the helper that SharedPreferencesDefinition
 * calls.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.SharedPreferences;

import app.data.ApiClient;
import app.data.network.HeaderInterceptor;
import app.ui.viewmodel.MainViewModel;
import app.ui.viewmodel.PortalViewModel;


public final class AppModule {
    /**
     * Assigned once during class initialisation, so the first touch of this field runs the whole
     * registration block.
     */
    public static final Module appModule;

    // Interceptor, API client and preferences are singletons; the view models are factories.
    static {
        // Created with eager creation and override both off, matching the Options given to each
        // declareDefinition below, so beans are built on first lookup.
        Module module = new Module(false, false);

        InterceptorDefinition interceptorDefinition = InterceptorDefinition.INSTANCE;
        Kind interceptorKind = Kind.Single;
        // The two nulls are the qualifier and scope name, so a plain lookup by HeaderInterceptor
        // type finds this bean.
        BeanDefinition interceptorBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(HeaderInterceptor.class));
        interceptorBean.definition = interceptorDefinition;
        interceptorBean.setKind(interceptorKind);
        module.declareDefinition(interceptorBean, new Options(false, false));

        // Koin resolves ApiClientDefinition's own lookups when ApiClient is first requested, not
        // here, so the order of these blocks does not set construction order.
        ApiClientDefinition apiClientDefinition = ApiClientDefinition.INSTANCE;
        Kind apiClientKind = Kind.Single;
        BeanDefinition apiClientBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiClient.class));
        apiClientBean.definition = apiClientDefinition;
        apiClientBean.setKind(apiClientKind);
        module.declareDefinition(apiClientBean, new Options(false, false));

        HomeViewModelDefinition homeViewModelDefinition = HomeViewModelDefinition.INSTANCE;
        Kind homeViewModelKind = Kind.Factory;
        // Keyed by MainViewModel, the type HomeViewModelDefinition returns; lookups must use that
        // class.
        BeanDefinition homeViewModelBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        homeViewModelBean.definition = homeViewModelDefinition;
        homeViewModelBean.setKind(homeViewModelKind);
        // Only the two factory beans are then marked as view models through
        // ModuleExtKt.setIsViewModel. Keep that pairing when adding a view model.
        module.declareDefinition(homeViewModelBean, new Options(false, false));
        ModuleExtKt.setIsViewModel(homeViewModelBean);

        LiveBroadcasterViewModelDefinition portalViewModelDefinition = LiveBroadcasterViewModelDefinition.INSTANCE;
        Kind portalViewModelKind = Kind.Factory;
        // Keyed by PortalViewModel, the type LiveBroadcasterViewModelDefinition returns.
        BeanDefinition portalViewModelBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(PortalViewModel.class));
        portalViewModelBean.definition = portalViewModelDefinition;
        portalViewModelBean.setKind(portalViewModelKind);
        module.declareDefinition(portalViewModelBean, new Options(false, false));
        ModuleExtKt.setIsViewModel(portalViewModelBean);

        SharedPreferencesDefinition preferencesDefinition = SharedPreferencesDefinition.INSTANCE;
        Kind preferencesKind = Kind.Single;
        // As a single, every SharedPreferences lookup shares one instance backed by the file named
        // in provideSharedPreferences.
        BeanDefinition preferencesBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
        preferencesBean.definition = preferencesDefinition;
        preferencesBean.setKind(preferencesKind);
        module.declareDefinition(preferencesBean, new Options(false, false));

        Unit unit = Unit.INSTANCE;
        appModule = module;
    }

    /**
     * Opens the named preferences file for app2 in mode 0, which is Context.MODE_PRIVATE.
     */
    public static final SharedPreferences provideSharedPreferences(Application app2) {
        SharedPreferences sharedPreferences = app2.getSharedPreferences("com.example.settings_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "app.getSharedPreferences\u2026EY, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
