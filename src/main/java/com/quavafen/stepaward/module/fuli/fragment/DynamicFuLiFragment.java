package com.quavafen.stepaward.module.fuli.fragment;

import androidx.fragment.app.Fragment;

/**
 * 动态福利页签
 */
public class DynamicFuLiFragment extends Fragment {
}
