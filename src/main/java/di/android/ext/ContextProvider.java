package di.android.ext;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Definition that hands out the application's Context, registered by MyApp before the modules
 * load.
 */
public final class ContextProvider implements Function2<Scope, DefinitionParameters, Context> {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context invoke(Scope scope, DefinitionParameters parameters) {
        return context;
    }
}
