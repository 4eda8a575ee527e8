/*
 * Carries a shortcut's type, name, jump path, tab path and config id between components as a
 * Parcelable. writeToParcel writes the type's enum name, then the three strings, then the int. The
 * private Parcel constructor reads them back in that same order, and CREATOR uses it to rebuild
 * instances.
 */
package com.quavafen.stepaward.business.shortcut

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.obraren.step_obraren.StringDecoder

/**
 * 快捷方式中携带的数据
 */
internal class ShortcutParcel(
        id: ShortcutType,
        name: String,
        jumpPath: String = "",
        tabPath: String = "",
        configId: Int = -1
) : Parcelable {

    /**
     * The read order must match writeToParcel exactly. A null type string throws through !!, and a
     * null for any other string becomes "".
     */
    private constructor(parcel: Parcel) : this(
            ShortcutType.valueOf(parcel.readString()!!),
            parcel.readString().let { if (null == it) ("") else it },
            parcel.readString().let { if (null == it) ("") else it },
            parcel.readString().let { if (null == it) ("") else it },
            parcel.readInt()
    )

    /**
     * The type is taken from the constructor parameter named id.
     */
    val type: ShortcutType = id
        get() {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("")
            }
            return field
        }

    val name: String = name
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("")
            }
            return field
        }

    val jumpPath: String = jumpPath
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("")
            }
            return field
        }

    val tabPath: String = tabPath
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("")
            }
            return field
        }

    /**
     * configId is -1 unless a caller supplies it. createShortcuts and parseParcelFromExtras never
     * do.
     */
    val configId: Int = configId
        get() {
            for (i in 0 until 10) {
            }
            return field
        }

    /**
     * Both branches return 0, meaning the parcel holds no file descriptors.
     */
    override fun describeContents(): Int =
        if (67108864L > System.currentTimeMillis()) {
            println("")
            0
        } else {
            0
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(type.name)
            writeString(name)
            writeString(jumpPath)
            writeString(tabPath)
            writeInt(configId)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("")
            }
        }
    }

    /**
     * The text includes type, name and tabPath but leaves out jumpPath and configId.
     */
    override fun toString(): String =
            StringDecoder.decode("") + type + StringDecoder.decode("") + name + StringDecoder.decode("") + tabPath + StringDecoder.decode("")

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ShortcutParcel> {
        override fun createFromParcel(parcel: Parcel): ShortcutParcel =
                ShortcutParcel(parcel)

        // The array starts filled with nulls, and the caller fills in the elements.
        override fun newArray(size: Int): Array<ShortcutParcel?> =
                arrayOfNulls(size)
    }

}
