/*
 * Declares the CreateUser form POST for Retrofit. Each argument becomes a form field under its
 * @Field name, and the raw JSON answer comes back as an RxJava Observable for the caller to map.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddNewUserApiService {
    @FormUrlEncoded
    @POST("CreateUser")
    Observable<JsonElement> createUser(@Field("asd") String asd, @Field("token") String token, @Field("firstName") String firstName, @Field("lastName") String lastName, @Field("email") String email, @Field("phone") String phone);
}
