/*
 * Login screen. The button posts the phone and password through UserService.login. A rejection
 * shows the server's message in a toast, and a network failure shows a retry hint. On errno 0 the
 * screen returns to the main screen and closes. Two links open the register and password-retrieval
 * pages.
 */
package com.evdeza.famousreader.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.databinding.ActivityLoginBinding;
import com.evdeza.famousreader.repository.webservice.RetrofitClient;
import com.evdeza.famousreader.repository.webservice.api.UserService;
import com.evdeza.famousreader.repository.webservice.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone and password login; the WeChat icon is left unwired.
 */
@Route(path = "/login/login", name = "登录页")
public class LoginActivity extends AppCompatActivity {
    /**
     * Binding of activity_login; the click handlers read the phone and password inputs from it.
     */
    ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // getInstance is called on each click, so a changed server setting applies to the next
        // attempt.
        binding.loginBtnLogin.setOnClickListener(view -> {
            // As on the register page, a failure shows the server's errmsg, and a request that
            // gets no answer a retry hint.
            RetrofitClient.getInstance().create(UserService.class)
                    .login(binding.username.getText().toString(), binding.pwd.getText().toString())
                    .enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            // body() is null for a non-2xx answer or an empty body.
                            Result result = response.body();
                            // A null body shows nothing; only a parsed rejection shows its errmsg.
                            if(result == null || result.getErrno() != 0) {
                                if(result != null) {
                                    ToastUtils.showShort(result.getErrmsg());
                                }
                            } else {
                                ToastUtils.showShort("登录成功");
                                // Back to the main screen, dropping the pages above it.
                                ARouter.getInstance().build("/main/main")
                                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .navigation(LoginActivity.this);
                                // Closes the login page so that Back does not return to it.
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<Result> call, Throwable t) {
                            // Runs on the main thread through RetrofitClient's callback executor,
                            // so the toast is shown directly.
                            ToastUtils.showShort("登录失败，请重试");
                        }
                    });
        });
        // Register and retrieval pages are opened by their route paths.
        binding.toRegister.setOnClickListener(view -> ARouter.getInstance().build("/login/register").navigation());
        binding.forgetPassword.setOnClickListener(view -> ARouter.getInstance().build("/login/retrieve").navigation());
    }
}
