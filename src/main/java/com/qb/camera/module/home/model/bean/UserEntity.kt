/*
 * Carries a user's subscription and trial state and lets it pass between Android components
 * through a Parcel. The secondary constructor and writeToParcel must read and write the same ten
 * fields in the same order, because a Parcel stores no field names. CREATOR is what the platform
 * calls to rebuild the object.
 */
package com.qb.camera.module.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.qb.camera.module.base.BaseEntity

data class UserEntity(
    val deviceLayeredType: String?,
    val currentTimeMillis: String?,
    val startDateTime: String?,
    val endDateTime: String?,
    val isExpired: Boolean, //试用用户是否过期
    val isPermanent: Boolean, //试用用户是否永久
    val isAttribution: Boolean, //   订阅归因分析用户
    var showRefundBtn: Boolean, // 显示退款按钮
    var leftFreeImageSegTimes: Int, // 剩余免费抠图次数
    var isSubscribed: Boolean, // 是否订阅用户
): BaseEntity(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so the four nullable strings come back as null.
        parcel.writeString(deviceLayeredType)
        parcel.writeString(currentTimeMillis)
        parcel.writeString(startDateTime)
        parcel.writeString(endDateTime)
        parcel.writeInt(if (isExpired) 1 else 0)
        parcel.writeInt(if (isPermanent) 1 else 0)
        parcel.writeInt(if (isAttribution) 1 else 0)
        parcel.writeInt(if (showRefundBtn) 1 else 0)
        parcel.writeInt(leftFreeImageSegTimes)
        parcel.writeInt(if (isSubscribed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }
}
