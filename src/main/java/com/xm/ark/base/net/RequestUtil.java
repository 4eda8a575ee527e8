/*
 * Sends a JSON request through a BaseNetController and turns the reply into a Result of a model
 * type. The body is built by an optional consumer. A successful reply is parsed with Gson into the
 * model and flagged successful. A QuavafenServerError becomes a success Result carrying an empty
 * model with the server error code and the flag cleared, and any other error becomes
 * Result.failure. Callers therefore need to check the model's success flag, not only the Result.
 */
package com.xm.ark.base.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import androidx.core.util.Consumer;

import unnamed.Result;

public class RequestUtil {
    /**
     * Always returns a non-null object. With no builder the body is empty, and if the builder
     * throws, whatever it put before the exception is kept.
     */
    private static JSONObject creatParameter(@Nullable Consumer<JSONObject> builder) {
        JSONObject body = new JSONObject();
        if (builder != null) {
            try {
                builder.accept(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (builder != null && Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return body;
    }

    public static <T extends BaseModel> void request(@NonNull BaseNetController controller, Object tag, int method, String urlStr, final Class<T> classz, @Nullable Consumer<JSONObject> jsonBuilder, @NonNull final Consumer<Result<T>> callback) {
        // The path is resolved through controller.getUrl, then the built request is sent with the
        // given HTTP method.
        controller.requestBuilder()
                .Url(controller.getUrl(urlStr))
                .Json(creatParameter(jsonBuilder))
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            // Parse and setSuccess failures are caught and reported as
                            // Result.failure instead of reaching Volley.
                            T t = gson.fromJson(response.toString(), classz);
                            t.setSuccess(true);
                            callback.accept(Result.success(classz.cast(t)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(Result.failure());
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).Fail(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof QuavafenServerError) {
                    try {
                        QuavafenServerError quavafenServerError = (QuavafenServerError) error;
                        // newInstance needs an accessible no-argument constructor; if that fails,
                        // the code falls through to Result.failure below.
                        T t = classz.newInstance();
                        t.setCode(quavafenServerError.getErrorCode());
                        t.setSuccess(false);
                        callback.accept(Result.success(classz.cast(t)));
                        return;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for every error other than a QuavafenServerError, and for one whose
                // model could not be created.
                callback.accept(Result.failure());
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }).Method(method).build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static <T> void post(Object tag, String urlStr, Class<T> classz, Consumer<JSONObject> jsonBuilder, Consumer<Result<T>> resultAction) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
