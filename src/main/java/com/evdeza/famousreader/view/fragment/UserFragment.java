/*
 * Builds the user centre screen: it colours the status bar, toolbar and theme swatch with the
 * saved theme colour and wires each settings row to a router path or an email intent. The colour
 * also follows MainViewModel.themeColor, which is scoped to the host activity, so a colour set
 * there by another screen recolours the status bar and toolbar while this view is alive.
 */
package com.evdeza.famousreader.view.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.ThemeColor;
import com.evdeza.famousreader.databinding.FragmentUserBinding;
import com.evdeza.famousreader.viewmodel.MainViewModel;

@Route(name = "用户中心", path = "/main/user")
public class UserFragment extends BaseFragment {
    private MainViewModel mainViewModel;
    private boolean isLogin = false;
    private FragmentUserBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_user, viewGroup, false);
        // Taken from the activity rather than this fragment, so the same instance and its
        // themeColor are shared with the activity's other fragments.
        mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        int currentColor = SPUtils.getInstance()
                .getInt("THEME_COLOR", ThemeColor.DEFAULT.getColor());
        BarUtils.setStatusBarColor(getActivity(), currentColor);
        binding.toolbar.setBackgroundColor(currentColor);
        binding.userIvTheme.setBackgroundColor(currentColor);

        // Observes with this fragment's view as owner, so each view has one observer, removed with
        // it; each new theme colour is applied as it comes.
        mainViewModel.themeColor.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                BarUtils.setStatusBarColor(getActivity(), integer);
                binding.toolbar.setBackgroundColor(integer);
            }
        });

        //隐私声明
        binding.commentWrapper.setOnClickListener(v -> {
            // This row and the about, theme and help rows only navigate to a router path; none
            // passes extras.
            ARouter.getInstance().build("/user/userprivacy").navigation();
        });

        // 发送邮件
        binding.feedbackWrapper.setOnClickListener(v -> {
            // ACTION_SENDTO with a mailto URI limits the choice to apps handling mailto links; the
            // same address is also added as CC, with a fixed subject line.
            Uri uri = Uri.parse("mailto:feedback@mail.example");
            String[] email = {"feedback@mail.example"};
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_CC, email); // 抄送人
            intent.putExtra(Intent.EXTRA_SUBJECT, "问题反馈"); // 主题
            ActivityUtils.startActivity(intent);
        });
        binding.aboutWrapper.setOnClickListener(view -> {
            ARouter.getInstance().build("/user/about").navigation();
        });

        binding.themeColorWrapper.setOnClickListener(view -> {
            // The activity is passed as the context the theme screen is launched from.
            ARouter.getInstance().build("/user/theme")
                    .navigation(getActivity());
        });
        binding.aboutGood.setOnClickListener(view -> {
            ARouter.getInstance().build("/user/helpme")
                    .navigation();
        });

        return binding.getRoot();
    }
}
