package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;


/**
 * Supplies SharedPreferences through AppModule.provideSharedPreferences, using the resolved
 * Application. It is registered once as a single bean.
 */
public final class SharedPreferencesDefinition extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final SharedPreferencesDefinition INSTANCE = new SharedPreferencesDefinition();

    public SharedPreferencesDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        h.a.c.m.a_2 aVar = (h.a.c.m.a_2) o;
        h.a.c.j.a_2 a_2Var = (h.a.c.j.a_2) o1;
        if (aVar == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        if (a_2Var == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        return AppModule.provideSharedPreferences((Application) aVar.a(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}
