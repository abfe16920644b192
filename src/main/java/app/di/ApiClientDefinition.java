package app.di;

import android.content.Context;

import app.data.ApiClient;
import app.data.network.HeaderInterceptor;

import f.p.c.i_2;
import f.p.c.j_2;
import f.p.c.r;

/**
 * Builds the ApiClient from a Context and the bean registered under HeaderInterceptor, both
 * resolved through the first argument.
 */
public final class ApiClientDefinition extends j_2 implements f.p.b.c_2 {
    public static final ApiClientDefinition INSTANCE = new ApiClientDefinition();

    public ApiClientDefinition() {
        super(2);
    }

    @Override
    public Object a(Object o, Object o1) {
        h.a.c.m.a_2 aVar = (h.a.c.m.a_2) o;
        h.a.c.j.a_2 a_2Var = (h.a.c.j.a_2) o1;
        // A null argument throws before any lookup happens.
        if (aVar == null) {
            i_2.a("$receiver");
            throw null;
        }
        if (a_2Var == null) {
            i_2.a("it");
            throw null;
        }
        return ApiClient.companion.create((Context) aVar.a(r.a(Context.class), null, null),
                (HeaderInterceptor) aVar.a(r.a(HeaderInterceptor.class), null, null));
    }
}
