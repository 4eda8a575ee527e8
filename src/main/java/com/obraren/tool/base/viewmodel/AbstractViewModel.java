package com.obraren.tool.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel基类
 */
public abstract class AbstractViewModel extends ViewModel {
}
