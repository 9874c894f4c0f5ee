/*
 * Request builders on okhttp: GET with query parameters and POST of a JSON string. The saved
 * token goes in the "token" header. The setting "stub.server" (system property) or STUB_SERVER
 * (environment), such as http://127.0.0.1:8765, points every request's scheme and host at that
 * server; without it the URLs stay as written.
 */
package com.calbevik.common.net;

import android.os.Handler;
import android.os.Looper;

import com.calbevik.common.util.SPUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpBuiler {

    /**
     * One client for all requests, so every call shares okhttp's connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * okhttp calls back on its own threads; execute posts through this handler so that onError and
     * onResponse always run on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static GetBuilder getBuilder(String url, Map<String, Object> params) {
        return new GetBuilder(url, params);
    }

    public static PostStringBuilder postStringBuilder(String url) {
        return new PostStringBuilder(url);
    }

    /** The URL with scheme, host and port taken from the server setting, if one is given. */
    public static String resolve(String url) {
        // The system property wins, and the environment variable is used only when the property is
        // unset.
        String server = System.getProperty("stub.server", System.getenv("STUB_SERVER"));
        HttpUrl target = HttpUrl.parse(url);
        // With no server setting, or a URL that okhttp cannot parse, the URL is returned as
        // written.
        if (server == null || server.isEmpty() || target == null) return url;
        HttpUrl base = HttpUrl.parse(server);
        // Only the scheme, host and port are replaced, so the path and query survive: a URL ending
        // in /v1/list?a=1 keeps that tail on the stub server.
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    private static Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(resolve(url));
        // SPUtils.init must have run before any request is built. An empty stored token adds no
        // header at all.
        String token = SPUtils.getParam("token", "").toString();
        if (!token.isEmpty()) builder.header("token", token);
        return builder;
    }

    public static class GetBuilder {
        private final HttpUrl.Builder url;

        GetBuilder(String url, Map<String, Object> params) {
            this.url = HttpUrl.parse(resolve(url)).newBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    // Each value goes through String.valueOf, so a null value is sent as the text
                    // "null"; addQueryParameter percent-encodes keys and values.
                    this.url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }

        public RequestCall build() {
            // request resolves the URL a second time, which changes nothing because its scheme,
            // host and port already match the server.
            return new RequestCall(request(url.build().toString()).get().build());
        }
    }

    public static class PostStringBuilder {
        private final String url;
        /**
         * A build without content posts an empty body that still carries the JSON media type.
         */
        private String content = "";

        PostStringBuilder(String url) {
            this.url = url;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RequestCall build() {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            return new RequestCall(request(url).post(body).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * The call is enqueued and this returns at once; the id handed to both callbacks is always
         * 0.
         */
        public <T> void execute(final GenericsCallback<T> callback) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    mainHandler.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // A non-2xx status is routed to onError just like a network failure.
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        // Parsing runs on okhttp's thread, and only the parsed result crosses to
                        // the main thread.
                        final T result = callback.parse(response.body().string());
                        mainHandler.post(() -> callback.onResponse(result, 0));
                    } catch (final Exception e) {
                        mainHandler.post(() -> callback.onError(call, e, 0));
                    } finally {
                        // The response is closed on every path, parse errors included, so its
                        // connection is released.
                        response.close();
                    }
                }
            });
        }
    }
}
