/*
 * Declares six form POST calls for Retrofit, each returning the raw answer as a JsonElement
 * Observable, so mapping is left to the caller. All six share the asd and token fields. Only the
 * banner call and the check-in call send more fields.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApiService {
    /**
     * hitCount and flag are typed String, so the caller must turn any number or switch value into
     * text before the call.
     */
    @FormUrlEncoded
    @POST("GetAdBannerData")
    Observable<JsonElement> getAdBannerData(@Field("asd") String asd, @Field("token") String token, @Field("hitCount") String hitCount, @Field("flag") String flag);

    /**
     * Check-out sends only the two shared fields and no location, unlike SendCheckInData below.
     */
    @FormUrlEncoded
    @POST("SendCheckOutData")
    Observable<JsonElement> sendCheckOutData(@Field("asd") String asd, @Field("token") String token);

    /**
     * The coordinates and place name go as text, so the server receives exactly the string form
     * the caller produces.
     */
    @FormUrlEncoded
    @POST("SendCheckInData")
    Observable<JsonElement> sendCheckInData(@Field("asd") String asd, @Field("token") String token, @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("locationName") String locationName);

    @FormUrlEncoded
    @POST("GetElectionStatus")
    Observable<JsonElement> getElectionStatus(@Field("asd") String asd, @Field("token") String token);

    @FormUrlEncoded
    @POST("GetCountEventNumber")
    Observable<JsonElement> getCountEventNumber(@Field("asd") String asd, @Field("token") String token);

    @FormUrlEncoded
    @POST("GetCountMessageNumber")
    Observable<JsonElement> getCountMessageNumber(@Field("asd") String asd, @Field("token") String token);
}
