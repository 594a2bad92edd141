/*
 * Lets a user reset a password by phone: one button asks the server to text a verification code,
 * the other sends the phone, new password, repeated password and code. Both calls go through the
 * shared Retrofit client with enqueue, so the replies arrive asynchronously and are reported by
 * short toasts. The form values come from one RetrievePassword object bound to the layout. Only a
 * reply whose errno is 0 counts as success, and a successful reset closes the screen.
 */
package com.evdeza.famousreader.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.databinding.ActivityRetrieveBinding;
import com.evdeza.famousreader.repository.webservice.RetrofitClient;
import com.evdeza.famousreader.repository.webservice.api.UserService;
import com.evdeza.famousreader.repository.webservice.model.Result;
import com.evdeza.famousreader.repository.webservice.model.RetrievePassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Password retrieval, opened from the login page: SMS code, then the new password twice; success
 * goes back to the login page.
 */
@Route(path = "/login/retrieve", name = "找回密码")
public class RetrieveActivity extends AppCompatActivity {
    /**
     * Generated binding for activity_retrieve; it also holds the click targets wired up in
     * onCreate.
     */
    ActivityRetrieveBinding binding;
    /**
     * Holds the form values; created once in onCreate and shared by both click handlers, so each
     * handler reads the input as it is at click time.
     */
    private RetrievePassword retrievePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_retrieve);
        retrievePassword = new RetrievePassword();
        // The four edit texts write into this object, so the getters below read what was typed.
        binding.setRetrievePassword(retrievePassword);

        // The back link only closes this screen; nothing is sent.
        binding.backLogin.setOnClickListener(view -> finish());

        //发送验证码
        binding.recoverSendvcode.setOnClickListener(view -> {
            String phoneStr = retrievePassword.getPhone();
            // A phone made only of spaces counts as empty, so no request is made and the user is
            // asked for a number first.
            if (!StringUtils.isTrimEmpty(phoneStr)) {
                // The second argument is a fixed template id that is sent along with the phone.
                RetrofitClient.getInstance().create(UserService.class)
                        .sendSms(phoneStr, "SMS_127166676")
                        .enqueue(new Callback<Result>() {
                            @Override
                            public void onResponse(Call<Result> call, Response<Result> response) {
                                Result result = response.body();
                                // A missing body or any non-zero errno counts as failure; for
                                // example, errno 1 shows the same retry toast as a network error.
                                if(result == null || result.getErrno() != 0) {
                                    ToastUtils.showShort("获取短信验证码失败，请重试");
                                } else {
                                    ToastUtils.showShort("获取短信验证码成功");
                                }
                            }

                            @Override
                            public void onFailure(Call<Result> call, Throwable t) {
                                // Reached when the request itself fails, for example on a network
                                // error, rather than on a server error reply.
                                LogUtils.d("获取短信验证码异常");
                                ToastUtils.showShort("获取短信验证码失败，请重试");
                            }
                        });
            } else {
                ToastUtils.showShort("请先输入手机号");
            }
        });

        //修改密码
        binding.reoverPwd.setOnClickListener(view -> {
            // All four form values are sent as they are, so checking that the passwords match and
            // that the code is right is left to the server's reply.
            RetrofitClient.getInstance().create(UserService.class)
                    .retrievePassword(retrievePassword.getPhone(), retrievePassword.getPassword(),
                            retrievePassword.getRepassword(), retrievePassword.getSmsCode())
                    .enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            Result result = response.body();
                            // On a non-zero errno the server's own errmsg is shown; success is
                            // only errno 0.
                            if(result == null || result.getErrno() != 0) {
                                if(result != null) {
                                    ToastUtils.showShort(result.getErrmsg());
                                }
                            } else {
                                ToastUtils.showShort("密码修改成功");
                                // The login page opened this one and is still underneath.
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<Result> call, Throwable t) {
                            // Reached on a failed request; the form keeps its values so the user
                            // can try again.
                            ToastUtils.showShort("密码修改失败，请重试");
                        }
                    });
        });
    }
}
