/*
 * Account requests posted as url-encoded forms. Each returns an untyped Result whose errno 0 means
 * success; callers read only errno and errmsg.
 */
package com.evdeza.famousreader.repository.webservice.api;

import com.evdeza.famousreader.repository.webservice.model.Result;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Account endpoints, posted as forms; the answer's errno and errmsg are the only result.
 */
public interface UserService {
    /**
     * templateCode is sent as given. The code the user then receives goes into the smsCode field
     * of register or retrievePassword.
     */
    @FormUrlEncoded
    @POST("user/sms")
    Call<Result> sendSms(@Field("phone") String phone, @Field("templateCode") String templateCode);

    /**
     * Posts both password entries unchanged; the form fields match those of the Register model.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<Result> register(@Field("phone") String phone, @Field("password") String password,
                          @Field("repassword") String repassword, @Field("smsCode") String smsCode);

    @FormUrlEncoded
    @POST("user/login")
    Call<Result> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * Same four fields as register, taken here from the RetrievePassword model.
     */
    @FormUrlEncoded
    @POST("user/retrieve")
    Call<Result> retrievePassword(@Field("phone") String phone, @Field("password") String password,
                                  @Field("repassword") String repassword, @Field("smsCode") String smsCode);
}
