/*
 * Shares one business key constant, decoded when the interface is initialized.
 */
package com.xm.ark.model;

import com.obraren.step_obraren.StringDecoder;

/**
 * 业务常量
 */
public interface IBusinessConsts {

    String KEY_BACK_ROUTE = StringDecoder.decode("");
}
