/*
 * Declares the GetFacilityDetail form POST. facilityId is an int and is written as decimal text in
 * the form body.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FacilityDetailsApiService {
    @FormUrlEncoded
    @POST("GetFacilityDetail")
    Observable<JsonElement> getFacilityDetail(@Field("asd") String asd, @Field("token") String token, @Field("facilityId") int facilityId);
}
