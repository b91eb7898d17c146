/*
 * Sends a form POST of alternating name/value arguments to the base URL, as rewritten by
 * ServiceFactory.resolveBaseUrl, plus action. Each call runs on its own new thread over one shared
 * OkHttpClient and posts the body, or null on failure, back to the main thread.
 */
package bd.com.cslsoft.clubmate.webapi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A legacy call: posts form fields to base/action off the main thread and hands the body to the callback. */
public class WebServiceRequest {
    private static final String BASE_URL = "https://api.example/mobileapp.asmx/";
    /**
     * One shared client lets all calls reuse its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** fields are name, value, name, value, ... */
    public static void post(WebServiceCallBack callBack, String action, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // A trailing name without a value is skipped; with 3 fields, only the pair at indices 0
        // and 1 is sent.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            // A null value is sent as an empty string rather than leaving the field out.
            form.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        Request request = new Request.Builder().url(ServiceFactory.resolveBaseUrl(BASE_URL) + action).post(form.build()).build();
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = null;
            try (Response response = CLIENT.newCall(request).execute()) {
                // execute does not throw on an HTTP error status, so an error page's body is still
                // delivered. Any exception leaves body null.
                body = response.body().string();
            } catch (Exception e) {
                Log.e("WebServiceRequest", action + " failed: " + e.getMessage());
            }
            // Copied into an effectively final local so the lambda can capture it.
            String result = body;
            // The callback always runs on the main thread, including after a failure, when it
            // receives null.
            mainThread.post(() -> callBack.onTakenWebServiceResponce(result));
        }).start();
    }
}
