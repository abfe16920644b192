/*
 * Tags every request passing through the OkHttp chain with a "packagename" header that holds the
 * running app's package name, then returns the downstream response as is.
 */
package app.data.network;

import kotlin.jvm.internal.Intrinsics;
import com.valrolin.portals.MyApp;


import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PackageNameHeaderInterceptor implements HeaderInterceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain == null) {
            Intrinsics.checkNotNullParameter(null, "chain");
            throw null;
        }
        // addHeader appends rather than replaces, so a request that already carries a packagename
        // header sends both values.
        Response proceed = chain.proceed(chain.request().newBuilder()
                .addHeader("packagename", MyApp.Companion.getContext().getPackageName()).build());
        Intrinsics.checkNotNullExpressionValue(proceed, "chain.proceed(request)");
        return proceed;
    }
}
