package com.quavafen.stepaward.module.fuli.fragment;

import androidx.fragment.app.Fragment;

/**
 * 福利页签
 */
public class FuLiFragment extends Fragment {
}
