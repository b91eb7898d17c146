package bd.com.cslsoft.clubmate.webapi;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit services of the club's web service. */
public class ServiceFactory {
    /** System property naming the server that replaces the scheme, host and port of every base URL. */
    public static final String API_URL_PROPERTY = "clubmate.api.url";

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(resolveBaseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /** The base URL, pointed at the server the clubmate.api.url setting names when it is set. */
    public static String resolveBaseUrl(String baseUrl) {
        String setting = System.getProperty(API_URL_PROPERTY);
        if (setting == null || setting.isEmpty()) {
            return baseUrl;
        }
        HttpUrl server = HttpUrl.get(setting);
        return HttpUrl.get(baseUrl).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port())
                .build().toString();
    }
}
