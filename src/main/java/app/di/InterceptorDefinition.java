package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.data.network.PackageNameHeaderInterceptor;


/**
 * Builds a new PackageNameHeaderInterceptor on each call; AppModule registers this definition as a
 * single bean.
 */
public final class InterceptorDefinition extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final InterceptorDefinition INSTANCE = new InterceptorDefinition();

    public InterceptorDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        h.a.c.m.a_2 aVar = (h.a.c.m.a_2) o;
        h.a.c.j.a_2 a_2Var = (h.a.c.j.a_2) o1;
        // Either argument being null ends in an exception before anything is built.
        if (aVar == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        if (a_2Var == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        return new PackageNameHeaderInterceptor();
    }
}
