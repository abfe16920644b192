/*
 * Koin definition lambda for the HeaderInterceptor single: it needs nothing from the Scope and
 * returns a fresh PackageNameHeaderInterceptor, which Koin then keeps.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import app.data.network.PackageNameHeaderInterceptor;


public final class InterceptorDefinition extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final InterceptorDefinition INSTANCE = new InterceptorDefinition();

    public InterceptorDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        if (scope == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        if (parameters == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        // ApiClientDefinition passes whatever this returns to ApiClient.companion.create.
        return new PackageNameHeaderInterceptor();
    }
}
