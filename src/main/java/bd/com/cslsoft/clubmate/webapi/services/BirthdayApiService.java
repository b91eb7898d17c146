/*
 * Declares the GetBirthDay form POST, which sends the same four fields as the anniversary call.
 * The answer is raw JSON in an Observable.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BirthdayApiService {
    @FormUrlEncoded
    @POST("GetBirthDay")
    Observable<JsonElement> getBirthDay(@Field("asd") String asd, @Field("token") String token, @Field("eventDate") String eventDate, @Field("receiverId") String receiverId);
}
