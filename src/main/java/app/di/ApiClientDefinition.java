/*
 * Koin definition lambda that builds the ApiClient bean: from the resolving Scope it fetches a
 * Context and the HeaderInterceptor bean and hands both to ApiClient.companion.create. AppModule
 * registers INSTANCE as a single, so Koin runs this once and reuses the client.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.data.ApiClient;
import app.data.network.HeaderInterceptor;


public final class ApiClientDefinition extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final ApiClientDefinition INSTANCE = new ApiClientDefinition();

    public ApiClientDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        // A null receiver or parameters makes Intrinsics throw, naming the Kotlin parameter,
        // before any lookup happens.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        if (parameters == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        // Both lookups pass no qualifier and no parameters; the Context has to come from Koin
        // setup outside AppModule, while HeaderInterceptor comes from InterceptorDefinition.
        return ApiClient.companion.create((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (HeaderInterceptor) scope.get(Reflection.getOrCreateKotlinClass(HeaderInterceptor.class), null, null));
    }
}
