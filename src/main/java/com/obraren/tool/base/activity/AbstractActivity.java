package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 使用ViewBinding作为Activity的基类
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    protected abstract VB createBinding(@NonNull LayoutInflater inflater);

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化Data
     */
    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // 有参数时由ARouter进行数据注入
            ARouter.getInstance().inject(this);
        }
        binding = createBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }
}
