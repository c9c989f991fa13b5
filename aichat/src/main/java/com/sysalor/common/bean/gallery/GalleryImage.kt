/*
 * Mutable data class for one gallery entry, whose kind (image, video, camera, resource or album)
 * is told apart by itemType. It can be passed as Serializable or Parcelable, and CREATOR rebuilds
 * an instance through the Parcel constructor.
 */
package com.sysalor.common.bean.gallery

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class GalleryImage @JvmOverloads constructor(
    var uri: Uri? = null,
    var date: Long = 0L,
    var size: Long = 0L,
    var resId: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var name: String = "",
    var type: String = "",
    var path: String = "",
    var folder: String = "",
    var isSelect: Boolean = false,
    var selectCount: Int = 0,
    override var itemType: Int = ITEM_TYPE_IMAGE
) : Serializable, Parcelable, MultiItemEntity {

    // Reads the fields in the same order as writeToParcel writes them
    constructor(parcel: Parcel) : this(
        uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader),
        date = parcel.readLong()
    ) {
        // Only uri and date come through the primary constructor; the rest are assigned here, and
        // a null string read back becomes empty.
        type = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        resId = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
        path = parcel.readString() ?: ""
        size = parcel.readLong()
        folder = parcel.readString() ?: ""
        // Any non-zero byte reads as selected; writeToParcel writes 1 or 0.
        isSelect = parcel.readByte() != 0.toByte()
        itemType = parcel.readInt()
        selectCount = parcel.readInt()
    }

    /**
     * Reports no special contents (0) in the written parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new field must be written here and read at the same position in the Parcel constructor, or
     * every later field is read wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeLong(date)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeInt(resId)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(path)
        parcel.writeLong(size)
        parcel.writeString(folder)
        parcel.writeByte(if (isSelect) 1 else 0)
        parcel.writeInt(itemType)
        parcel.writeInt(selectCount)
    }

    /**
     * The ITEM_TYPE constants are the values itemType holds; new entries default to
     * ITEM_TYPE_IMAGE.
     */
    companion object {
        const val ITEM_TYPE_IMAGE = 1
        const val ITEM_TYPE_VIDEO = 2
        const val ITEM_TYPE_CAMERA = 3
        const val ITEM_TYPE_RES = 4
        const val ITEM_TYPe_ALBUM = 5

        @JvmField
        val CREATOR: Parcelable.Creator<GalleryImage> = object : Parcelable.Creator<GalleryImage> {
            override fun createFromParcel(parcel: Parcel): GalleryImage {
                return GalleryImage(parcel)
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<GalleryImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
