/*
 * Declares the GetClubDocuments form POST, which sends only asd and token. The answer stays raw
 * JSON.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DocumentsApiService {
    @FormUrlEncoded
    @POST("GetClubDocuments")
    Observable<JsonElement> getClubDocuments(@Field("asd") String asd, @Field("token") String token);
}
