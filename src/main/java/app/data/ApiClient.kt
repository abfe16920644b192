/*
 * Declares the backend's REST calls for Retrofit and builds their implementation. create wires an
 * OkHttp client carrying the given interceptor, Gson for response bodies and a coroutine call
 * adapter, so each method returns a Deferred that the caller awaits for the parsed body. Calls
 * made for a user take their Authorization value as an argument on each call, not from the client.
 */
package app.data

import android.content.Context
import app.data.network.HeaderInterceptor
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.valrolin.portals.R
import com.valrolin.portals.network.response.Msg
import com.valrolin.portals.network.response.RequestResponse
import com.valrolin.portals.network.response.StreamData
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The app's REST backend. Its base URL is the string resource api_base_url.
 */
interface ApiClient {

    /**
     * The GETs take no parameters; awaiting the Deferred gives the response body parsed by Gson
     * into the declared list type.
     */
    @GET("streams")
    fun getStreams(): Deferred<List<StreamData>>

    @GET("requests")
    fun getRequests(): Deferred<MutableList<RequestResponse>>

    /**
     * Form-encoded: each Field becomes a name=value pair of the request body, the Doubles by their
     * string form, so a latitude of 41.25 is sent as lat=41.25.
     */
    @FormUrlEncoded
    @POST("requests")
    fun createRequest(
        @Header("Authorization") token: String,
        @Field("lat") lat: Double,
        @Field("lon") lon: Double,
        @Field("details") details: String
    ): Deferred<Msg>

    @FormUrlEncoded
    @POST("requests/accept")
    fun acceptRequest(
        @Header("Authorization") token: String,
        @Field("id") id: String,
        @Field("stream") streamName: String
    ): Deferred<Msg>

    /**
     * Here lat and lon arrive already as strings; a null fcmToken leaves the fcm_token pair out of
     * the body, since Retrofit skips null field values.
     */
    @FormUrlEncoded
    @POST("user/location")
    fun updateLocation(
        @Header("Authorization") token: String,
        @Field("lat") lat: String,
        @Field("lon") lon: String,
        @Field("fcm_token") fcmToken: String?
    ): Deferred<Msg>

    /**
     * A null fcmToken is left out of the body, as in updateLocation.
     */
    @FormUrlEncoded
    @POST("user")
    fun getUser(
        @Header("Authorization") token: String,
        @Field("fcm_token") fcmToken: String?
    ): Deferred<Msg>

    @FormUrlEncoded
    @POST("user/privacy")
    fun updateUserPrivacy(
        @Header("Authorization") token: String,
        @Field("nickname") nickname: String,
        @Field("avatar") avatar: Int
    ): Deferred<Msg>

    @FormUrlEncoded
    @POST("ipcams")
    fun createIpCamRequest(
        @Header("Authorization") token: String,
        @Field("name") name: String,
        @Field("ip") ipAddress: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("notes") notes: String
    ): Deferred<Msg>

    companion object companion {
        // Builds a new OkHttp client on each call, and every request it sends passes through the
        // interceptor first. Retrofit requires the base URL read from resources to end with a
        // slash, so the relative paths above append to it.
        fun create(context: Context, interceptor: HeaderInterceptor): ApiClient {
            val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
            // Gson turns response bodies into the declared types, and the coroutine adapter is
            // what lets the methods return Deferred.
            return Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
                .create(ApiClient::class.java)
        }
    }
}
