/*
 * Holds the title, text, remote picture string and icon id of a notification, and can travel
 * through a Parcel.
 */
package com.lanviren.sun.misuss.pp.utils.template

import android.os.Parcel
import android.os.Parcelable

data class ModelNtf @JvmOverloads constructor(
    var title: String = "",
    var content: String = "",
    var picRemote: String = "",
    var icon: Int = 0
) : Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to rebuild
     * parcelled objects.
     */
    companion object CREATOR : Parcelable.Creator<ModelNtf> {
        override fun createFromParcel(parcel: Parcel): ModelNtf {
            // Fields must be read in the same order writeToParcel writes them; a null string in
            // the parcel would throw here.
            return ModelNtf(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ModelNtf?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(picRemote)
        dest.writeInt(icon)
    }
}
