/*
 * Builds one Retrofit client from the cached base URL and gives each server endpoint a method that
 * takes the request fields as a map, plus a RequestCallback. Every method only enqueues its call
 * and returns at once. Retrofit runs the request in the background and hands the outcome to the
 * callback through an executor that posts onto the main looper, so callbacks may touch views.
 * Nothing is cached or retried, and all methods of one instance share the single Api that Retrofit
 * generates.
 */
package com.base.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import cn.com.ralrivel.common.PublicCache;
import cn.com.ralrivel.model.entity.Adv;
import cn.com.ralrivel.model.entity.AdvOrder;
import cn.com.ralrivel.model.entity.AdvPackage;
import cn.com.ralrivel.model.entity.BaseEntity;
import cn.com.ralrivel.model.entity.Goods;
import cn.com.ralrivel.model.entity.IntegralPackage;
import cn.com.ralrivel.model.entity.Seckill;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shop server's calls, one method each. Answers reach the callback on the main thread.
 */
public class RequestPresenter {

    /**
     * Each method is a form-encoded POST to a path relative to the base URL. The map's entries
     * become the form fields, and Gson parses the JSON answer into the declared type.
     */
    interface Api {
        /**
         * Unlike the others, this answer is not wrapped in BaseEntity, so RequestCallback's code
         * check never applies to it.
         */
        @FormUrlEncoded @POST("seckill/list")
        Call<Seckill> getBSeckillProductList(@FieldMap Map<String, Object> map);

        @FormUrlEncoded @POST("goods/detail")
        Call<BaseEntity<Goods>> getGoodsDetail(@FieldMap Map<String, Object> map);

        @FormUrlEncoded @POST("goods/list")
        Call<BaseEntity<List<Goods>>> getGoodsList(@FieldMap Map<String, Object> map);

        @FormUrlEncoded @POST("adv/packages")
        Call<BaseEntity<List<AdvPackage>>> getAdvPackageList(@FieldMap Map<String, Object> map);

        @FormUrlEncoded @POST("account/balance")
        Call<BaseEntity<Double>> getBalance(@FieldMap Map<String, Object> map);

        @FormUrlEncoded @POST("adv/order")
        Call<BaseEntity<AdvOrder>> commitAdvOrder(@FieldMap Map<String, Object> map);

        @FormUrlEncoded @POST("adv/list")
        Call<BaseEntity<List<Adv>>> getAdvList(@FieldMap Map<String, Object> map);

        @FormUrlEncoded @POST("address/add")
        Call<BaseEntity<Object>> addAddress(@FieldMap Map<String, Object> map);

        @FormUrlEncoded @POST("integral/packages")
        Call<BaseEntity<List<IntegralPackage>>> getIntegralPackageList(@FieldMap Map<String, Object> map);

        @FormUrlEncoded @POST("integral/buy")
        Call<BaseEntity<Object>> buyIntegral(@FieldMap Map<String, Object> map);
    }

    /**
     * Created once in the constructor and used by every request method.
     */
    private final Api api;

    public RequestPresenter() {
        final Handler main = new Handler(Looper.getMainLooper());
        // The base URL is read once, here, so a later change to PublicCache.baseUrl only affects
        // presenters built afterwards. Retrofit requires this URL to end with a slash.
        api = new Retrofit.Builder()
                .baseUrl(PublicCache.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Retrofit hands every callback to this executor, and posting it to the
                        // main looper's handler is what puts onResponse and onFailure on the main
                        // thread.
                        main.post(command);
                    }
                })
                .build()
                .create(Api.class);
    }

    public void getBSeckillProductList(Map<String, Object> map, RequestCallback<Seckill> callback) {
        // enqueue returns at once, and the callback runs later, once for each call.
        api.getBSeckillProductList(map).enqueue(callback);
    }

    public void getGoodsDetail(Map<String, Object> map, RequestCallback<BaseEntity<Goods>> callback) {
        api.getGoodsDetail(map).enqueue(callback);
    }

    public void getGoodsList(Map<String, Object> map, RequestCallback<BaseEntity<List<Goods>>> callback) {
        api.getGoodsList(map).enqueue(callback);
    }

    public void getAdvPackageList(Map<String, Object> map, RequestCallback<BaseEntity<List<AdvPackage>>> callback) {
        api.getAdvPackageList(map).enqueue(callback);
    }

    public void getBalance(Map<String, Object> map, RequestCallback<BaseEntity<Double>> callback) {
        api.getBalance(map).enqueue(callback);
    }

    public void commitAdvOrder(Map<String, Object> map, RequestCallback<BaseEntity<AdvOrder>> callback) {
        api.commitAdvOrder(map).enqueue(callback);
    }

    public void getAdvList(Map<String, Object> map, RequestCallback<BaseEntity<List<Adv>>> callback) {
        api.getAdvList(map).enqueue(callback);
    }

    public void addAddress(Map<String, Object> map, RequestCallback<BaseEntity<Object>> callback) {
        // The add-address screen calls this with site, name, address, phone and label in the map.
        api.addAddress(map).enqueue(callback);
    }

    public void getIntegralPackageList(Map<String, Object> map, RequestCallback<BaseEntity<List<IntegralPackage>>> callback) {
        api.getIntegralPackageList(map).enqueue(callback);
    }

    public void buyIntegral(Map<String, Object> map, RequestCallback<BaseEntity<Object>> callback) {
        api.buyIntegral(map).enqueue(callback);
    }
}
