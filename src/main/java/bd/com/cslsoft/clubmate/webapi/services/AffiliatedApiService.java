/*
 * Declares two form POST calls that share the asd and token fields. The second call adds clubId,
 * sent as text, and both answers arrive as raw JSON Observables.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AffiliatedApiService {
    @FormUrlEncoded
    @POST("GetAffiliatedClubs")
    Observable<JsonElement> getAffiliatedClubs(@Field("asd") String asd, @Field("token") String token);

    @FormUrlEncoded
    @POST("GetAffiliatedClubFacility")
    Observable<JsonElement> getAffiliatedClubFacility(@Field("asd") String asd, @Field("token") String token, @Field("clubId") String clubId);
}
