/*
 * Declares the MemberSearch form POST. keyWord is sent as a text field beside asd and token.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MemberSearchApiService {
    @FormUrlEncoded
    @POST("MemberSearch")
    Observable<JsonElement> memberSearch(@Field("asd") String asd, @Field("token") String token, @Field("keyWord") String keyWord);
}
