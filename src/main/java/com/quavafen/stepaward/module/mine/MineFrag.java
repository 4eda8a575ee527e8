package com.quavafen.stepaward.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.login.LoginPresenter;
import com.quavafen.stepaward.module.setting.SettingListener;
import com.quavafen.stepaward.module.setting.SettingPresenter;
import com.quavafen.stepaward.module.sign.SignActivity;

import unnamed.ResultCallback2;

/**
 * “我的”页签：账号登录、退出登录、每日签到入口
 */
public class MineFrag extends Fragment implements ResultCallback2, SettingListener {

    private LoginPresenter loginPresenter;
    private SettingPresenter settingPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        EditText accountEdit = view.findViewById(R.id.et_mine_account);
        EditText passwordEdit = view.findViewById(R.id.et_mine_password);
        loginPresenter = new LoginPresenter(getContext(), this);
        settingPresenter = new SettingPresenter(getContext(), this);
        view.findViewById(R.id.btn_mine_login).setOnClickListener(v -> loginPresenter.performLogin("",
                accountEdit.getText().toString(), passwordEdit.getText().toString(), "", ""));
        view.findViewById(R.id.btn_mine_logout).setOnClickListener(v -> settingPresenter.onOptionSelected());
        view.findViewById(R.id.tv_mine_sign).setOnClickListener(v -> startActivity(new Intent(getContext(), SignActivity.class)));
        return view;
    }

    @Override
    public void onDestroyView() {
        loginPresenter.destroy();
        settingPresenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onMessage(String buffer) {
        Toast.makeText(getContext(), buffer, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDone() {
        Toast.makeText(getContext(), R.string.mine_login_done, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfirm() {
        Toast.makeText(getContext(), R.string.mine_logout_done, Toast.LENGTH_SHORT).show();
    }
}
