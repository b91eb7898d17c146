/*
 * Declares two form POST calls that return raw JSON. The bulletin call takes a date range as text,
 * and the broadcast call sends a title and a message.
 */
package bd.com.cslsoft.clubmate.webapi.services;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageApiService {
    @FormUrlEncoded
    @POST("GetBulletin")
    Observable<JsonElement> getBulletin(@Field("asd") String asd, @Field("token") String token, @Field("startDate") String startDate, @Field("endDate") String endDate);

    /**
     * This call sends no token field, only asd, title and message.
     */
    @FormUrlEncoded
    @POST("BroadcastMsgUsingPushNotification")
    Observable<JsonElement> broadcastMsgUsingPushNotification(@Field("asd") String asd, @Field("title") String title, @Field("message") String message);
}
