package app.di;

import android.app.Application;

import f.p.c.i_2;
import f.p.c.j_2;
import f.p.c.r;

/**
 * Supplies SharedPreferences through AppModule.provideSharedPreferences, using the resolved
 * Application. It is registered once as a single bean.
 */
public final class SharedPreferencesDefinition extends j_2 implements f.p.b.c_2 {
    public static final SharedPreferencesDefinition INSTANCE = new SharedPreferencesDefinition();

    public SharedPreferencesDefinition() {
        super(2);
    }

    @Override
    public Object a(Object o, Object o1) {
        h.a.c.m.a_2 aVar = (h.a.c.m.a_2) o;
        h.a.c.j.a_2 a_2Var = (h.a.c.j.a_2) o1;
        if (aVar == null) {
            i_2.a("$receiver");
            throw null;
        }
        if (a_2Var == null) {
            i_2.a("it");
            throw null;
        }
        return AppModule.provideSharedPreferences((Application) aVar.a(r.a(Application.class), null, null));
    }
}
