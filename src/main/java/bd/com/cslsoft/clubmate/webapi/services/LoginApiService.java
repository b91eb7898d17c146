/*
 * Declares the Login form POST. Unlike the other calls, it sends no token: it sends asd, userId,
 * password, and the device type and id.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApiService {
    @FormUrlEncoded
    @POST("Login")
    Observable<JsonElement> login(@Field("asd") String asd, @Field("userId") String userId, @Field("password") String password, @Field("deviceType") String deviceType, @Field("deviceId") String deviceId);
}
