package callback;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.config.ApiHelper;
import okhttp3.ResponseBody;

/**
 * A request callback that parses the reply with Gson into the type the subclass names (usually
 * BaseModel of the payload). On code 1000 it hands the model to the hooks (the callers use several
 * names: onResult, onSuccess, onSuccessModel, onModelSuccess, onSucceed); on another code it shows
 * the server's message, and a login that expired sends the user to the login screen. The app also
 * names this class JsonCallback.
 */
public abstract class ModelCallback<T> extends AbsCallback<T> {
    public final Context context;

    public ModelCallback(Context context) {
        this.context = context;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return new Gson().fromJson(body.string(), modelType());
    }

    /** The type argument that the concrete subclass gives ModelCallback. */
    private Type modelType() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == ModelCallback.class) {
                return ((ParameterizedType) s).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    @Override
    public void onSuccess(Response<T> response) {
        T model = response.body();
        if (model instanceof BaseModel && !((BaseModel<?>) model).isSuccess()) {
            BaseModel<?> base = (BaseModel<?>) model;
            if (String.valueOf(ApiHelper.CODE_LOGIN_EXPIRED).equals(base.code)) {
                ApiHelper.goToLogin(context);
            } else {
                ToastUtils.show(context, base.msg);
            }
            onFailure(model);
            onResponseFailed(response);
            return;
        }
        onResult(model);
        onSuccess(model);
        onSuccessModel(model);
        onModelSuccess(model);
        onSucceed(model);
    }

    /** Hooks of a reply whose code is not a success (after the message is shown). */
    public void onFailure(T model) {
    }

    public void onResponseFailed(Response<T> response) {
    }

    public void onResult(T model) {
    }

    public void onSuccess(T model) {
    }

    public void onSuccessModel(T model) {
    }

    public void onModelSuccess(T model) {
    }

    public void onSucceed(T model) {
    }
}
