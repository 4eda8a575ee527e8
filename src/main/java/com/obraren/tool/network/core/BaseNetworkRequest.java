package com.obraren.tool.network.core;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NetworkResponse2;
import unnamed.RequestParams;

/**
 * 网络请求客户端基类：发出请求，并按回调声明的数据类型给出解析用的类型
 */
public abstract class BaseNetworkRequest implements NetworkResponse2 {

    public abstract <T> NetworkResponse2 execute(RequestParams requestParams, IResponse<T> response);

    protected String buildUrl(String url) {
        return url;
    }

    protected Map<String, String> buildHeaders(Map<String, String> headers) {
        Map<String, String> result = new HashMap<>();
        if (headers != null) {
            result.putAll(headers);
        }
        return result;
    }

    /**
     * data为数组时的解析类型：ResponseBean&lt;List&lt;T&gt;&gt;（T本身是List时即ResponseBean&lt;T&gt;）
     */
    protected ParameterizedType listResponseType(IResponse response) {
        Type dataType = dataTypeOf(response);
        if (!isListType(dataType)) {
            dataType = new ParameterizedTypeImpl(new Type[]{dataType}, null, List.class);
        }
        return new ParameterizedTypeImpl(new Type[]{dataType}, null, ResponseBean.class);
    }

    /**
     * data为对象时的解析类型：ResponseBean&lt;T&gt;
     */
    protected ParameterizedType singleResponseType(IResponse response) {
        return new ParameterizedTypeImpl(new Type[]{dataTypeOf(response)}, null, ResponseBean.class);
    }

    private static boolean isListType(Type type) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw instanceof Class && List.class.isAssignableFrom((Class<?>) raw);
    }

    /**
     * 回调实现IResponse时声明的T，取不到时为Object
     */
    private static Type dataTypeOf(IResponse response) {
        if (response == null) {
            return Object.class;
        }
        for (Class<?> cls = response.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Type type : cls.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == IResponse.class) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
                }
            }
        }
        return Object.class;
    }
}
