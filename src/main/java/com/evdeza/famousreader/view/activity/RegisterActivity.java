/*
 * Runs a two-step phone registration. The first panel fills a data-bound Register with phone and
 * both passwords, and once all three are non-blank the second panel appears for the SMS code.
 * Asking for a code starts a 30-second countdown that locks the button and has UserService text
 * the phone. Submitting sends all four values to the register call and, on success, routes to the
 * login page. The Register object and countDownTimer are shared by the click handlers, and
 * onDestroy cancels the timer.
 */
package com.evdeza.famousreader.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.databinding.ActivityRegisterBinding;
import com.evdeza.famousreader.repository.webservice.RetrofitClient;
import com.evdeza.famousreader.repository.webservice.api.UserService;
import com.evdeza.famousreader.repository.webservice.model.Register;
import com.evdeza.famousreader.repository.webservice.model.Result;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/login/register", name = "注册页")
public class RegisterActivity extends AppCompatActivity{
    ActivityRegisterBinding binding;
    /**
     * Bound to the layout through setRegister; the handlers read its getters at click time.
     */
    private Register register;
    /**
     * Recreated on every press of the send button, even when the phone is empty and the timer is
     * never started; onDestroy cancels only the latest one.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_sky_blue));
        register = new Register();
        binding.setRegister(register);

        //检测手机号
        binding.checkPhone.setOnClickListener(view -> {
            // isTrimEmpty counts null and whitespace-only text as empty, so each of the three
            // fields must hold visible characters before the second panel opens.
            if (StringUtils.isTrimEmpty(register.getPhone()) || StringUtils.isTrimEmpty(register.getPassword()) ||
                    StringUtils.isTrimEmpty(register.getRepassword())) {
                ToastUtils.showShort("请先完善信息");
            } else {
                binding.register1.setVisibility(View.GONE);
                binding.register2.setVisibility(View.VISIBLE);
            }
        });

        //发送验证码
        binding.sendvcode.setOnClickListener(view -> {
            // Counts 30000 ms in 1000 ms ticks; the label shows the remaining whole seconds as l /
            // 1000, e.g. 29999 ms shows 已发送(29), and onFinish unlocks the button again.
            countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long l) {
                    binding.sendvcode.setEnabled(false);
                    binding.sendvcode.setText("已发送(" + (l / 1000) + ")");
                }

                @Override
                public void onFinish() {
                    binding.sendvcode.setEnabled(true);
                    binding.sendvcode.setText("重新获取");
                }
            };
            String phoneStr = register.getPhone();
            if (!StringUtils.isTrimEmpty(phoneStr)) {
                // The button locks only once a code is asked for.
                countDownTimer.start();
                // The request runs asynchronously; on Android, Retrofit delivers the callbacks on
                // the main thread, so they can show toasts directly.
                RetrofitClient.getInstance().create(UserService.class)
                        .sendSms(phoneStr, "SMS_127166676")
                        .enqueue(new Callback<Result>() {
                            @Override
                            public void onResponse(Call<Result> call, Response<Result> response) {
                                Result result = response.body();
                                // A null body, which Retrofit gives for a non-2xx response, or a
                                // non-zero errno counts as failure; the countdown keeps running in
                                // every case.
                                if(result == null || result.getErrno() != 0) {
                                    ToastUtils.showShort("获取短信验证码失败，请重试");
                                } else {
                                    ToastUtils.showShort("获取短信验证码成功");
                                }
                            }

                            @Override
                            public void onFailure(Call<Result> call, Throwable t) {
                                LogUtils.d("获取短信验证码异常");
                                ToastUtils.showShort("获取短信验证码失败，请重试");
                            }
                        });
            } else {
                ToastUtils.showShort("请先输入手机号");
            }
        });

        //跳转登录页
        binding.toLoginPage.setOnClickListener(view -> ARouter.getInstance().build("/login/login").navigation());
        //注册
        binding.checkCode.setOnClickListener(view -> {
            // The phone and passwords were checked as non-blank before this panel appeared; the
            // SMS code is sent as it stands.
            RetrofitClient.getInstance().create(UserService.class)
                    .register(register.getPhone(), register.getPassword(), register.getRepassword(), register.getSmsCode())
                    .enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            Result result = response.body();
                            if(result == null || result.getErrno() != 0) {
                                // A missing body shows nothing to the user.
                                if(result != null) {
                                    // The server's own error message is shown to the user.
                                    ToastUtils.showShort(result.getErrmsg());
                                }
                            } else {
                                ToastUtils.showShort("注册成功");
                                //提交注册，成功后进入登录页
                                ARouter.getInstance().build("/login/login").navigation();
                            }
                        }

                        @Override
                        public void onFailure(Call<Result> call, Throwable t) {
                            // Reached on network or conversion errors rather than server replies;
                            // no navigation happens.
                            ToastUtils.showShort("注册失败，请重试");
                        }
                    });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown left running would go on updating the views of this finished screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page is closed before the pause is reported, the reverse of the order used in
        // onResume.
        MobclickAgent.onPageEnd("注册页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("注册页");
        MobclickAgent.onResume(this);
    }
}
