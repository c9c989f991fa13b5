/*
 * Describes one media entry for the player and list screens: built empty, from a File on disk, or
 * restored from a Parcel, and shown by a multi-type list adapter through getItemType. The File
 * constructor derives the name, date and image/video type. Parcelable support lets a record travel
 * in an Intent or Bundle, with writeToParcel and the Parcel constructor keeping the same field
 * order.
 */
package com.obsavel.ijkplayer_ui.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One media record: a downloaded (or downloading) file. type is "video", "image" or "type_ads";
 * downloadType 0 downloading, 1 done, 2 failed, -1 pending; itemType 0 list, 1 grid, 2 date header.
 */
public class VideoFileData implements Parcelable, MultiItemEntity {
    public String type;
    public String path;
    public String name;
    public String date;
    public long duration;
    /**
     * Records built from a File or the empty constructor start at 1; the Parcel constructor
     * overwrites this with the sent value.
     */
    public int downloadType = 1;
    public String downloadUrl;
    public boolean isChecked;
    public Uri uri;
    public String videoImageUrl;
    public int itemType;

    public VideoFileData() {
    }

    public VideoFileData(File file) {
        path = file.getPath();
        name = file.getName();
        // The date is the file's last-modified time in the device's time zone; a missing file
        // reports 0, which gives the epoch day.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(file.lastModified()));
        String lower = name.toLowerCase(Locale.US);
        // The extension match ignores case: "Clip.PNG" becomes "image", while "clip.gif" or a name
        // without a dot becomes "video".
        type = lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp") ? "image" : "video";
    }

    /** The path as the file_info table stores it. */
    public String getFilePathSaveInDb() {
        return path;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; a new field must be added to
     * both in step, or later values are read from the wrong positions.
     */
    protected VideoFileData(Parcel in) {
        type = in.readString();
        path = in.readString();
        name = in.readString();
        date = in.readString();
        duration = in.readLong();
        downloadType = in.readInt();
        downloadUrl = in.readString();
        isChecked = in.readInt() != 0;
        uri = in.readParcelable(Uri.class.getClassLoader());
        videoImageUrl = in.readString();
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(date);
        dest.writeLong(duration);
        dest.writeInt(downloadType);
        dest.writeString(downloadUrl);
        dest.writeInt(isChecked ? 1 : 0);
        dest.writeParcelable(uri, flags);
        dest.writeString(videoImageUrl);
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoFileData> CREATOR = new Creator<VideoFileData>() {
        @Override
        public VideoFileData createFromParcel(Parcel in) {
            return new VideoFileData(in);
        }

        @Override
        public VideoFileData[] newArray(int size) {
            return new VideoFileData[size];
        }
    };
}
