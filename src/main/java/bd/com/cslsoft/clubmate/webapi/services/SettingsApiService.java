/*
 * Declares two form POST calls that return raw JSON.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettingsApiService {
    @FormUrlEncoded
    @POST("GetCreatedUser")
    Observable<JsonElement> getCreatedUser(@Field("asd") String asd, @Field("userId") String userId, @Field("token") String token);

    /**
     * deleteUser puts token before userId, while getCreatedUser puts it after. The form fields are
     * named, so only the Java call order differs.
     */
    @FormUrlEncoded
    @POST("DeleteUser")
    Observable<JsonElement> deleteUser(@Field("asd") String asd, @Field("token") String token, @Field("userId") String userId, @Field("childUserId") String childUserId);
}
