package com.brasaro.yunhulu.business.network;

import com.brasaro.yunhulu.business.model.RespondBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * 网络请求回调。
 * <p>
 * Created as an anonymous subclass ({@code new SuccessCallBack<XxxBean>() {...}}), so the type
 * argument survives in the generic superclass; the constructor reads it into {@link #mType}.
 * NetworkUtils passes the raw body through when mType is String.class, and otherwise parses the
 * body with JSONUtils.fromJson(body, mType).
 */
public abstract class SuccessCallBack<T> {

    /**
     * T as declared by the subclass (a Class or a ParameterizedType such as List&lt;X&gt;).
     * String.class when the subclass gives no type argument.
     */
    public Type mType;

    public SuccessCallBack() {
        mType = getSuperclassTypeParameter(getClass());
    }

    private static Type getSuperclassTypeParameter(Class<?> subclass) {
        // Walk up until the direct parameterisation of SuccessCallBack is found, so that named
        // subclasses of anonymous subclasses work too.
        Class<?> c = subclass;
        while (c != null && c != SuccessCallBack.class) {
            Type superclass = c.getGenericSuperclass();
            if (superclass instanceof ParameterizedType
                    && ((ParameterizedType) superclass).getRawType() == SuccessCallBack.class) {
                Type arg = ((ParameterizedType) superclass).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable) && !(arg instanceof WildcardType)) {
                    return arg;
                }
                break;
            }
            c = c.getSuperclass();
        }
        return String.class;
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(RespondBean response);
}
