package com.google.protobuf.contrib.android;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MessageLite;

// Stand-in for protobuf's ProtoParsers.InternalDontUse, the Parcelable wrapper of a message. The app imports it
// under its binary name, so it is a top-level class of that name. It is written as the message's bytes (bytes, or
// message serialized when bytes is null) and read back as bytes; the reader parses them into message.
public final class ProtoParsers$InternalDontUse implements Parcelable {
  public static final Parcelable.Creator<ProtoParsers$InternalDontUse> CREATOR =
      new Parcelable.Creator<ProtoParsers$InternalDontUse>() {
        @Override
        public ProtoParsers$InternalDontUse createFromParcel(Parcel source) {
          return new ProtoParsers$InternalDontUse(source.createByteArray(), null);
        }

        @Override
        public ProtoParsers$InternalDontUse[] newArray(int size) {
          return new ProtoParsers$InternalDontUse[size];
        }
      };

  public byte[] bytes;
  public MessageLite message;

  public ProtoParsers$InternalDontUse(byte[] bytes, MessageLite message) {
    this.bytes = bytes;
    this.message = message;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByteArray(bytes != null ? bytes : message.toByteArray());
  }
}
