/*
 * Marker subtype of OkHttp's Interceptor; the Koin module binds PackageNameHeaderInterceptor under
 * this type.
 */
package app.data.network;

import okhttp3.Interceptor;

public interface HeaderInterceptor extends Interceptor {
}
