package app.di;

import app.data.network.PackageNameHeaderInterceptor;

import f.p.c.i_2;
import f.p.c.j_2;

/**
 * Builds a new PackageNameHeaderInterceptor on each call; AppModule registers this definition as a
 * single bean.
 */
public final class InterceptorDefinition extends j_2 implements f.p.b.c_2 {
    public static final InterceptorDefinition INSTANCE = new InterceptorDefinition();

    public InterceptorDefinition() {
        super(2);
    }

    @Override
    public Object a(Object o, Object o1) {
        h.a.c.m.a_2 aVar = (h.a.c.m.a_2) o;
        h.a.c.j.a_2 a_2Var = (h.a.c.j.a_2) o1;
        // Either argument being null ends in an exception before anything is built.
        if (aVar == null) {
            i_2.a("$receiver");
            throw null;
        }
        if (a_2Var == null) {
            i_2.a("it");
            throw null;
        }
        return new PackageNameHeaderInterceptor();
    }
}
