package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.SharedPreferences;

import app.data.ApiClient;
import app.data.network.HeaderInterceptor;
import app.ui.viewmodel.MainViewModel;
import app.ui.viewmodel.PortalViewModel;


/**
 * Holds the app's dependency module, built once when this class is first loaded.
 */
public final class AppModule {
    public static final h.a.c.i.a_2 appModule;

    // Interceptor, API client and preferences are singletons; the view models are factories.
    static {
        h.a.c.i.a_2 module = new h.a.c.i.a_2(false, false);

        InterceptorDefinition interceptorDefinition = InterceptorDefinition.INSTANCE;
        h.a.c.e.c_2 interceptorKind = h.a.c.e.c_2.Single;
        // Keyed by the HeaderInterceptor interface, the same type ApiClientDefinition resolves;
        // the two keys must stay in step.
        h.a.c.e.b_2 interceptorBean = new h.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(HeaderInterceptor.class));
        interceptorBean.c = interceptorDefinition;
        interceptorBean.a(interceptorKind);
        module.a(interceptorBean, new h.a.c.e.d_2(false, false));

        ApiClientDefinition apiClientDefinition = ApiClientDefinition.INSTANCE;
        h.a.c.e.c_2 apiClientKind = h.a.c.e.c_2.Single;
        h.a.c.e.b_2 apiClientBean = new h.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(ApiClient.class));
        apiClientBean.c = apiClientDefinition;
        apiClientBean.a(apiClientKind);
        module.a(apiClientBean, new h.a.c.e.d_2(false, false));

        HomeViewModelDefinition homeViewModelDefinition = HomeViewModelDefinition.INSTANCE;
        h.a.c.e.c_2 homeViewModelKind = h.a.c.e.c_2.Factory;
        // The key is MainViewModel, the class HomeViewModelDefinition returns; screens must
        // request that type.
        h.a.c.e.b_2 homeViewModelBean = new h.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        homeViewModelBean.c = homeViewModelDefinition;
        homeViewModelBean.a(homeViewModelKind);
        // Only the two factory beans pass the extra 1 here and are then handed to
        // a.f.a.c.g0.e_2.a. Keep that pairing when adding a view model.
        module.a(homeViewModelBean, new h.a.c.e.d_2(false, false, 1));
        a.f.a.c.g0.e_2.a(homeViewModelBean);

        LiveBroadcasterViewModelDefinition portalViewModelDefinition = LiveBroadcasterViewModelDefinition.INSTANCE;
        h.a.c.e.c_2 portalViewModelKind = h.a.c.e.c_2.Factory;
        // Keyed by PortalViewModel, the class LiveBroadcasterViewModelDefinition returns.
        h.a.c.e.b_2 portalViewModelBean = new h.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(PortalViewModel.class));
        portalViewModelBean.c = portalViewModelDefinition;
        portalViewModelBean.a(portalViewModelKind);
        module.a(portalViewModelBean, new h.a.c.e.d_2(false, false, 1));
        a.f.a.c.g0.e_2.a(portalViewModelBean);

        SharedPreferencesDefinition preferencesDefinition = SharedPreferencesDefinition.INSTANCE;
        h.a.c.e.c_2 preferencesKind = h.a.c.e.c_2.Single;
        h.a.c.e.b_2 preferencesBean = new h.a.c.e.b_2<>(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
        preferencesBean.c = preferencesDefinition;
        preferencesBean.a(preferencesKind);
        module.a(preferencesBean, new h.a.c.e.d_2(false, false));

        Unit unit = Unit.INSTANCE;
        appModule = module;
    }

    /**
     * Opens one fixed file in mode 0 (Context.MODE_PRIVATE), so every caller reads and writes the
     * same store. A null app throws.
     */
    public static final SharedPreferences provideSharedPreferences(Application app2) {
        SharedPreferences sharedPreferences = app2.getSharedPreferences("com.example.settings_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "app.getSharedPreferences\u2026EY, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
