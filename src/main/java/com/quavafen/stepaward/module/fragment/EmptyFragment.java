package com.quavafen.stepaward.module.fragment;

import androidx.fragment.app.Fragment;

/**
 * 占位页签（广告页签由 MainTabPresenter.openAdTab 打开）
 */
public class EmptyFragment extends Fragment {
}
