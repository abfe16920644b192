/*
 * Koin definition lambda for the SharedPreferences single: it fetches the Application from the
 * resolving Scope and opens the settings file through AppModule.provideSharedPreferences.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;


public final class SharedPreferencesDefinition extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final SharedPreferencesDefinition INSTANCE = new SharedPreferencesDefinition();

    public SharedPreferencesDefinition() {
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
        // AppModule declares no Application bean, so one must already be registered in Koin, or
        // this lookup throws when preferences are first requested.
        return AppModule.provideSharedPreferences((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}
