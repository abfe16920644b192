package di.android.ext;

import android.app.Application;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Definition that hands out the Application, registered by MyApp before the modules load.
 */
public final class ApplicationProvider implements Function2<Scope, DefinitionParameters, Application> {
    public final Application application;

    public ApplicationProvider(Application application) {
        this.application = application;
    }

    @Override
    public Application invoke(Scope scope, DefinitionParameters parameters) {
        return application;
    }
}
