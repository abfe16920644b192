package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.data.ApiClient;
import app.data.network.HeaderInterceptor;


/**
 * Builds the ApiClient from a Context and the bean registered under HeaderInterceptor, both
 * resolved through the first argument.
 */
public final class ApiClientDefinition extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final ApiClientDefinition INSTANCE = new ApiClientDefinition();

    public ApiClientDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope aVar = (Scope) o;
        DefinitionParameters a_2Var = (DefinitionParameters) o1;
        // A null argument throws before any lookup happens.
        if (aVar == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        if (a_2Var == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        return ApiClient.companion.create((Context) aVar.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (HeaderInterceptor) aVar.get(Reflection.getOrCreateKotlinClass(HeaderInterceptor.class), null, null));
    }
}
