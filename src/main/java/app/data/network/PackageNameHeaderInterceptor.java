package app.data.network;

import com.valrolin.portals.MyApp;

import f.p.c.i_2;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tags every outgoing request with the app's package name, read fresh for each request.
 */
public final class PackageNameHeaderInterceptor implements HeaderInterceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) {
        if (chain == null) {
            i_2.a("chain");
            throw null;
        }
        // addHeader appends, so a request that already has packagename gets a second value.
        Response proceed = chain.proceed(chain.request().newBuilder()
                .addHeader("packagename", MyApp.companion.getInstance().getPackageName()).build());
        i_2.a(proceed, "chain.proceed(request)");
        return proceed;
    }
}
