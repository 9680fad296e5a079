package com.brasaro.yunhulu.cloudgourd.network.callback;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.ToastUtils;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.framework.BaseApplication;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * OkGo callback that parses the JSON reply with Gson into T, the type argument given by the
 * (anonymous) subclass, e.g. {@code new JsonCallback<DataResult<ContractInfo>>(){}} or
 * {@code new DialogCallback<DataResult>(this){}}. T may be raw (DataResult: data then comes back
 * as Gson's Map/List/primitive values).
 * <p>
 * Every parsed reply, successful or not, goes to onRequestSuccess; the callers check isSucc
 * themselves. A transport or parse failure goes to onRequestError with the body (normally null).
 * A reply with resCode "login0003" (the account logged in on another device) is handled as the
 * NetworkUtils POST paths do: the token is cleared, LoginActivity is opened, and neither hook is
 * called.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final String RES_CODE_FORCED_LOGOUT = "login0003";

    private final Type mType;

    public JsonCallback() {
        mType = resolveType(getClass());
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String json = body.string();
        response.close();
        if (mType == String.class) {
            @SuppressWarnings("unchecked")
            T text = (T) json;
            return text;
        }
        return new Gson().fromJson(json, mType);
    }

    @Override
    public void onSuccess(Response<T> response) {
        T body = response == null ? null : response.body();
        if (body instanceof DataResult && RES_CODE_FORCED_LOGOUT.equals(((DataResult) body).getResCode())) {
            forcedLogout();
            return;
        }
        onRequestSuccess(body);
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        onRequestError(response == null ? null : response.body());
    }

    /**
     * The parsed reply (may be null, or not successful: check isSucc).
     */
    protected void onRequestSuccess(T t) {
    }

    /**
     * The request failed or its reply could not be parsed; t is the body if there was one.
     */
    protected void onRequestError(T t) {
    }

    private static void forcedLogout() {
        ToastUtils.showShort("账号已在其他设备登录，请重新登录");
        PreferencesUtils.put("token", "");
        Context context = BaseApplication.getContext();
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Walks from the concrete class up to JsonCallback, binding each class's type variables to the
     * arguments its subclass gave, and returns what JsonCallback's T is bound to. When T was left
     * unbound (a non-anonymous generic instance), the raw DataResult that every caller uses is
     * taken.
     */
    private static Type resolveType(Class<?> clazz) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> current = clazz;
        while (current != null && current != JsonCallback.class) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType && superClass != null) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    Type arg = args[i];
                    if (arg instanceof TypeVariable && bindings.containsKey(arg)) {
                        arg = bindings.get(arg);
                    }
                    bindings.put(vars[i], arg);
                }
            }
            current = superClass;
        }
        Type type = bindings.get(JsonCallback.class.getTypeParameters()[0]);
        if (type == null || type instanceof TypeVariable) {
            return DataResult.class;
        }
        return type;
    }
}
