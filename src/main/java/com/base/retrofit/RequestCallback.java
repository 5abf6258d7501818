/*
 * Turns Retrofit's two outcomes into a call to onSuc or onFail and shows a toast for every kind of
 * failure. Subclasses must supply onSuc and may override onFail.
 */
package com.base.retrofit;

import com.base.utils.UIUtils;

import cn.com.ralrivel.model.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One server answer, on the main thread: onSuc if accepted, else a toast of the message and onFail. */
public abstract class RequestCallback<T> implements Callback<T> {

    protected abstract void onSuc(T data);

    protected void onFail() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // No body means an error status or an empty answer; the HTTP code goes into the toast.
        if (body == null) {
            UIUtils.showToastSafesShort("请求失败(" + response.code() + ")");
            onFail();
        } else if (body instanceof BaseEntity && ((BaseEntity) body).code != 0) {
            // Reached only for BaseEntity bodies with a nonzero code, and its msg is the toast
            // text. Other body types skip this check and always reach onSuc.
            UIUtils.showToastSafesShort(((BaseEntity) body).msg);
            onFail();
        } else {
            onSuc(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        UIUtils.showToastSafesShort("网络异常：" + t.getMessage());
        onFail();
    }
}
