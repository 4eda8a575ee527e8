package com.quavafen.stepaward.module.mine;

import androidx.fragment.app.Fragment;

/**
 * “我的”页签
 */
public class MineFrag extends Fragment {
}
