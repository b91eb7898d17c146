/*
 * Declares the ResetUserIdAndPassword form POST. token comes last in the Java signature, but the
 * form body is keyed by @Field names, so only callers must follow this parameter order.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ResetUserCredentialApiService {
    @FormUrlEncoded
    @POST("ResetUserIdAndPassword")
    Observable<JsonElement> resetUserIdAndPassword(@Field("asd") String asd, @Field("currentUserId") String currentUserId, @Field("currentPassword") String currentPassword, @Field("newUserId") String newUserId, @Field("newPassword") String newPassword, @Field("token") String token);
}
