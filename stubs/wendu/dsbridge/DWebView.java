package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DSBridge's DWebView (served only by JitPack): a WebView that exposes the object set with
 * {@link #setJavascriptInterface(Object)} and every object added with {@link #addJavascriptInterface(Object)} to the
 * page; a called method is looked up on each of them. The page calls
 * {@code _dsbridge.call(method, JSON.stringify({data: args, _dscbstub: callbackName}))}; an asynchronous method
 * {@code m(JSONObject, CompletionHandler)} answers through the named callback, a synchronous {@code m(JSONObject)}
 * returns its value.
 */
public class DWebView extends WebView {
    public static final String BRIDGE_NAME = "_dsbridge";
    private Object javascriptInterface;
    private final List<Object> addedInterfaces = new ArrayList<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void setJavascriptInterface(Object object) {
        javascriptInterface = object;
    }

    public void addJavascriptInterface(Object object) {
        addedInterfaces.add(object);
    }

    public boolean checkMethod(String methodName) {
        return findTarget(methodName, true) != null || findTarget(methodName, false) != null;
    }

    public void evaluateJavascript(final String script) {
        post(() -> DWebView.super.evaluateJavascript(script, null));
    }

    private Object findTarget(String name, boolean async) {
        List<Object> objects = new ArrayList<>(addedInterfaces);
        objects.add(0, javascriptInterface);
        for (Object object : objects) {
            if (object != null && name != null && method(object, name, async) != null) {
                return object;
            }
        }
        return null;
    }

    private static Method method(Object object, String name, boolean async) {
        try {
            return async ? object.getClass().getMethod(name, JSONObject.class, CompletionHandler.class)
                    : object.getClass().getMethod(name, JSONObject.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject args;
            try {
                args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            } catch (JSONException e) {
                return "";
            }
            JSONObject data = args.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            final String callback = args.optString("_dscbstub", null);
            try {
                Object async = findTarget(methodName, true);
                if (async != null) {
                    method(async, methodName, true).invoke(async, data, new CompletionHandler() {
                        @Override
                        public void complete(String retValue) {
                            answer(callback, retValue, true);
                        }

                        @Override
                        public void complete() {
                            answer(callback, "", true);
                        }

                        @Override
                        public void setProgressData(String value) {
                            answer(callback, value, false);
                        }
                    });
                    return "";
                }
                Object sync = findTarget(methodName, false);
                if (sync != null) {
                    Object value = method(sync, methodName, false).invoke(sync, data);
                    return value == null ? "" : value.toString();
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                return "";
            }
            return "";
        }

        private void answer(String callback, String value, boolean last) {
            if (callback == null) {
                return;
            }
            String script = "window." + callback + "&&window." + callback + "(" + JSONObject.quote(value == null ? "" : value) + ")";
            if (last) {
                script += ";delete window." + callback;
            }
            evaluateJavascript(script);
        }
    }
}
