/*
 * Koin factory lambda that returns a new MainViewModel on every lookup, each one built around the
 * ApiClient single taken from the resolving Scope.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import app.data.ApiClient;
import app.ui.viewmodel.MainViewModel;


public final class HomeViewModelDefinition extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final HomeViewModelDefinition INSTANCE = new HomeViewModelDefinition();

    public HomeViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        // A null scope or null parameters makes Intrinsics throw, naming the parameter, so no
        // lookup runs.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        if (parameters == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        // ApiClient is a single, so every MainViewModel shares one client; the first resolution
        // may also build the HeaderInterceptor.
        ApiClient apiClient = (ApiClient) scope.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        return new MainViewModel(apiClient);
    }
}
