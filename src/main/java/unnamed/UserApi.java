/*
 * Static helpers that build a request URL with RequestParams.buildUrl, send it through
 * NetworkFacade and hand the response to the caller's IResponse. getUserInfo and getCash send no
 * parameters. login copies every key of a JSON object into the request as a string parameter.
 * requestWithParams sends two named values. Endpoint paths and parameter names are stored encoded
 * and passed through StringDecoder.decode when used.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.net.bean.account.Cash;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;

import java.util.Iterator;

/**
 * 用户信息网络请求操作集合
 */
public class UserApi {

    /**
     * These keys are decoded once, when the class is loaded.
     */
    public static final String keyNameFour = StringDecoder.decode("");
    public static final String keyNameThree = StringDecoder.decode("");

    /**
     * 获取用户信息
     **/
    public static void getUserInfo(IResponse<UserInfo> response) {
        // The endpoint path is decoded on each call before buildUrl turns it into a full URL.
        String url = RequestParams.buildUrl(StringDecoder.decode(""));

        NetworkFacade.loadEntry(url)
                .execute(response);


        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取账户现金信息
     **/
    public static void getCash(IResponse<Cash> response) {
        String url = RequestParams.buildUrl(StringDecoder.decode(""));

        NetworkFacade.loadEntry(url)
                .execute(response);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * 登录
     *
     * @param jsonObject 参数，json 格式
     * @param response   结果响应
     */
    public static void login(JSONObject jsonObject, IResponse<LoginResultBean> response) {
        StringDecoder.decode("");
        String url = RequestParams.buildUrl(StringDecoder.decode(""));

        AdEntry entry = NetworkFacade
                .loadEntry(url);

        // Each value is read through getString, so numbers and nested objects are sent in their
        // string form. An empty object sends the request with no parameters.
        Iterator<String> iterator = jsonObject.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String val = jsonObject.getString(key);
            entry.addParam(key, val);
        }

        // The request is executed only after every JSON entry has been added as a parameter.
        entry.execute(response);

        int index = 0;
        while (index < 10) {
            index++;
        }

    }

    /**
     * 带两个参数的请求
     **/
    public static void requestWithParams(String param1, String param2, IResponse response) {
        String url = RequestParams.buildUrl(StringDecoder.decode(""));

        // param1 and param2 are attached under their decoded names in that order before the
        // request executes.
        NetworkFacade.loadEntry(url)
                .addParam(StringDecoder.decode(""), param1)
                .addParam(StringDecoder.decode(""), param2)
                .execute(response);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
