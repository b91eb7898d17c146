/*
 * Declares four form POST calls that return raw JSON. The detail call names a member by memberId.
 * The bill call sends only asd and token.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProfileApiService {
    @FormUrlEncoded
    @POST("GetMemberDetail")
    Observable<JsonElement> getMemberDetail(@Field("asd") String asd, @Field("token") String token, @Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("GetMemberCurrentMonthBill")
    Observable<JsonElement> getMemberCurrentMonthBill(@Field("asd") String asd, @Field("token") String token);

    /**
     * imageData is a String, so the caller must turn the image bytes into text before the form
     * body is built. The old-image call below takes the same three fields.
     */
    @FormUrlEncoded
    @POST("MemberProfileImageUpdate")
    Observable<JsonElement> memberProfileImageUpdate(@Field("asd") String asd, @Field("token") String token, @Field("imageData") String imageData);

    @FormUrlEncoded
    @POST("MemberOldImageUpdate")
    Observable<JsonElement> memberOldImageUpdate(@Field("asd") String asd, @Field("token") String token, @Field("imageData") String imageData);
}
