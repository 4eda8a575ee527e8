/*
 * Copies three string extras from the launching intent into the autowired fields of a
 * NewRedPacketDialog. inject first fetches a SerializationService from ARouter, then casts its
 * target to NewRedPacketDialog, so any other target throws ClassCastException.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.step_obraren.StringDecoder

class `NewRedPacketDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: NewRedPacketDialog = target as NewRedPacketDialog
        // Each field keeps its current value when the intent has no extras. Otherwise getString
        // receives that value as its default, so a missing key leaves the field unchanged and the
        // !! never sees null.
        substitute.sourceTag = if (substitute.getIntent().getExtras() == null) substitute.sourceTag 
            else substitute.getIntent().getExtras()!!.getString(
            StringDecoder.decode(""),
            substitute.sourceTag
        )!!
        substitute.extraId = if (substitute.getIntent().getExtras() == null) substitute.extraId 
            else substitute.getIntent().getExtras()!!.getString(
            StringDecoder.decode(""),
            substitute.extraId
        )!!
        substitute.extraCode = if (substitute.getIntent().getExtras() == null) substitute.extraCode 
            else substitute.getIntent().getExtras()!!.getString(
            StringDecoder.decode(""),
            substitute.extraCode
        )!!
    }
}
