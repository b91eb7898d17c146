/*
 * Declares the GetContacts form POST, which sends only asd and token. The raw JSON answer is left
 * for the caller to map.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ContactApiService {
    @FormUrlEncoded
    @POST("GetContacts")
    Observable<JsonElement> getContacts(@Field("asd") String asd, @Field("token") String token);
}
