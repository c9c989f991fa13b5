/*
 * Holds a page of theme packages as nested data classes. They can pass between Android components
 * as Parcelables, be written with Java serialization, and be filled from JSON by Gson. The nesting
 * runs from ThemePkg to DataBean, to a list of ThemePackageListBean, each holding a list of
 * ThemeListBean. Each theme has an optional ThemeNewPosterBean and a list of AppListBean, and each
 * app holds PicListBean items and one MulPara. Every class writes its fields to a Parcel in a
 * fixed sequence, reads them back in that sequence in its Parcel constructor, and recurses into
 * each child's own writeToParcel, so changing a child's layout changes the bytes of every parent.
 * Getters hand out the stored lists and child objects themselves, so editing them edits the shared
 * instance.
 */
package com.sysalor.aichat.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper holding one DataBean. data may be null: writeParcelable records the null and
 * readParcelable returns it, so it round-trips as null.
 */
public class ThemePkg implements Parcelable, Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Leaves data null. Gson uses a no-argument constructor when one exists, so a parsed object
     * whose JSON lacks a data key also ends with getData() returning null, and callers must check
     * before reaching into the page.
     */
    public ThemePkg() {

    }

    /**
     * Reached through CREATOR. It consumes exactly what writeToParcel produced: one parcelable
     * entry holding either a null marker or a DataBean with its whole nested tree.
     */
    public ThemePkg(Parcel in) {
        // The class loader lets readParcelable find DataBean's CREATOR from the class name that
        // writeParcelable stored.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * The Parcel machinery finds a public static field named exactly CREATOR by reflection when
     * readParcelable meets this class name, so renaming it or narrowing its visibility breaks
     * unparcelling.
     */
    public static final Parcelable.Creator<ThemePkg> CREATOR = new Parcelable.Creator<ThemePkg>() {
        @Override
        public ThemePkg createFromParcel(Parcel in) {
            return new ThemePkg(in);
        }

        // newArray only allocates; every slot starts as null and is filled by the caller, for
        // example when a Parcel rebuilds an array of ThemePkg.
        @Override
        public ThemePkg[] newArray(int size) {
            return new ThemePkg[size];
        }
    };

    /**
     * Returns 0 because no field here is written as a file descriptor; every nested class gives
     * the same answer.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags value is passed down unchanged, so the nested writeToParcel calls run in the
        // same write context as this one.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Page of theme packages. totalSize and size are stored as given, and nothing ties size to the
     * length of themePackageList.
     */
    public static class DataBean implements Parcelable, Serializable {
        @Expose
        private int totalSize;
        @Expose
        private int size;
        /**
         * Parsing leaves this null, not an empty list, when the JSON has no themePackageList key.
         */
        @Expose
        private List<ThemePackageListBean> themePackageList;

        public int getSize() {
            return size;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * DataBean and any ThemePkg that holds it.
         */
        public List<ThemePackageListBean> getThemePackageList() {
            return themePackageList;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setThemePackageList(List<ThemePackageListBean> themePackageList) {
            this.themePackageList = themePackageList;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * Gson fills a DataBean through this constructor, so a page whose JSON omits keys keeps
         * totalSize and size at 0 and themePackageList null.
         */
        public DataBean() {

        }

        /**
         * Reached through CREATOR when ThemePkg reads its data. The two ints carry no null marker
         * or length, so each readInt simply takes the next int in sequence.
         */
        public DataBean(Parcel in) {
            // Read order totalSize, size, list must match writeToParcel.
            totalSize = in.readInt();
            size = in.readInt();
            // createTypedArrayList returns null when writeTypedList was given null, and an empty
            // list for an empty one. The null-versus-empty distinction survives the round trip, so
            // callers still need a null check.
            themePackageList = in.createTypedArrayList(ThemePackageListBean.CREATOR);
        }

        /**
         * Found by reflection through ThemePkg's readParcelable call, which locates DataBean from
         * the class name written by writeParcelable.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order totalSize, size, themePackageList must stay identical to DataBean(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Example: totalSize 40 and size 20 go out as two plain ints. writeTypedList then
            // writes the element count, or -1 for a null list, followed by each
            // ThemePackageListBean written by its own writeToParcel.
            dest.writeInt(this.totalSize);
            dest.writeInt(this.size);
            dest.writeTypedList(this.themePackageList);
        }

        /**
         * One theme package with its list of themes. Each field is written to the parcel in the
         * order below, and the Parcel constructor reads it back in that order.
         */
        public static class ThemePackageListBean implements Parcelable, Cloneable, Serializable {

            /**
             * These are hexadecimal literals: 0x011 is 17, not 11. The values do not follow the
             * names: ONE is 6, TWO is 4 and THREE is 5.
             */
            public static final int AD = 0x01;

            /**
             * These type codes are plain ints with no enum or range check around them; the stored
             * type is whatever int was parsed or set.
             */
            public static final int TWO = 0x04;
            public static final int THREE = 0x05;
            public static final int ONE = 0x06;
            public static final int FONT = 0x08;
            /**
             * WEB_AD is the largest code, and all six values differ, so they can serve as distinct
             * switch labels.
             */
            public static final int WEB_AD = 0x011;

            /**
             * Holds a type code when it comes from JSON, but any int is accepted; a missing key
             * leaves 0, which matches none of the six constants.
             */
            @Expose
            private int themePackageType;
            @Expose
            private String themePackageId;
            @Expose
            private String themePackageDescription;
            @Expose
            private String themePackageTitle;
            /**
             * An independent int that no constant in this class describes; a missing JSON key
             * leaves 0.
             */
            @Expose
            private int themePackageStyle;
            @Expose
            private String themePackageMainPic;
            /**
             * getThemeList hands out this exact reference, so edits made through it reach the
             * stored themes directly.
             */
            @Expose
            private List<ThemeListBean> themeList;

            /**
             * Shallow copy. The clone shares themeList and its ThemeListBean elements with the
             * original, so an item edited through either is seen by both. Only replacing the list
             * reference on one side is independent. Because Cloneable is implemented,
             * super.clone() does not throw here.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            /**
             * Gson creates package entries through this constructor, leaving every String null,
             * both ints 0 and themeList null until the keys are read.
             */
            public ThemePackageListBean() {

            }

            /**
             * themePackageId comes before themePackageType, matching writeToParcel; the declared
             * order differs.
             */
            public ThemePackageListBean(Parcel in) {
                // Absent strings survive the trip as null rather than becoming empty, because
                // writeString records a null marker that readString turns back into null.
                themePackageId = in.readString();
                themePackageType = in.readInt();
                themePackageTitle = in.readString();
                themePackageDescription = in.readString();
                themePackageStyle = in.readInt();
                themePackageMainPic = in.readString();
                // createTypedArrayList builds each theme through ThemeListBean.CREATOR, which in
                // turn reads a poster, an app list, and each app's pictures and MulPara. A layout
                // mismatch anywhere in that chain misaligns every value read after it, including
                // later themes and later packages in the same parcel.
                themeList = in.createTypedArrayList(ThemeListBean.CREATOR);
            }

            /**
             * DataBean passes this CREATOR straight to createTypedArrayList, so here it is used
             * without a reflection lookup.
             */
            public static final Parcelable.Creator<ThemePackageListBean> CREATOR = new Parcelable.Creator<ThemePackageListBean>() {
                @Override
                public ThemePackageListBean createFromParcel(Parcel in) {
                    return new ThemePackageListBean(in);
                }

                @Override
                public ThemePackageListBean[] newArray(int size) {
                    return new ThemePackageListBean[size];
                }
            };

            /**
             * Returns the live list, which is null after parsing or unparcelling when no theme
             * list was present.
             */
            public List<ThemeListBean> getThemeList() {
                return themeList;
            }

            public String getThemePackageDescription() {
                return themePackageDescription;
            }

            public String getThemePackageId() {
                return themePackageId;
            }

            public String getThemePackageMainPic() {
                return themePackageMainPic;
            }

            public int getThemePackageStyle() {
                return themePackageStyle;
            }

            public String getThemePackageTitle() {
                return themePackageTitle;
            }

            public void setThemeList(List<ThemeListBean> themeList) {
                this.themeList = themeList;
            }

            public void setThemePackageDescription(String themePackageDescription) {
                this.themePackageDescription = themePackageDescription;
            }

            public void setThemePackageId(String themePackageId) {
                this.themePackageId = themePackageId;
            }

            public void setThemePackageMainPic(String themePackageMainPic) {
                this.themePackageMainPic = themePackageMainPic;
            }

            public void setThemePackageStyle(int themePackageStyle) {
                this.themePackageStyle = themePackageStyle;
            }

            public void setThemePackageTitle(String themePackageTitle) {
                this.themePackageTitle = themePackageTitle;
            }

            public int getThemePackageType() {
                return themePackageType;
            }

            /**
             * No validation: for example, setThemePackageType(2) stores 2, which equals none of
             * the type constants.
             */
            public void setThemePackageType(int themePackageType) {
                this.themePackageType = themePackageType;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Same sequence as the Parcel constructor. A null themeList is written as null and
             * comes back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.themePackageId);
                dest.writeInt(this.themePackageType);
                dest.writeString(this.themePackageTitle);
                dest.writeString(this.themePackageDescription);
                dest.writeInt(this.themePackageStyle);
                dest.writeString(this.themePackageMainPic);
                dest.writeTypedList(this.themeList);
            }


            public static class ThemeListBean implements Parcelable, Serializable {

                @Expose
                private String themeId;
                @Expose
                private String themeImage;
                /**
                 * Starts as "" so a JSON object without this key leaves "". The class has a
                 * no-argument constructor, so Gson runs the initializer. A parcel that carried
                 * null still sets it to null.
                 */
                @Expose
                private String themeImage2 = "";
                @Expose
                private String themeTitle;
                @Expose
                private int themeShowType;
                /**
                 * The four description strings sit side by side and are parcelled in numeric order
                 * after themeShowType; none falls back to another when null, because each getter
                 * returns its field raw.
                 */
                @Expose
                private String themeDescription;
                @Expose
                private String themeDescription2;
                @Expose
                private String themeDescription3;
                @Expose
                private String themeDescription4;
                @Expose
                private String themeWebLink;
                /**
                 * Null when the JSON has no appList key, and getAppList returns it unchanged with
                 * no empty-list substitute.
                 */
                @Expose
                private List<AppListBean> appList;
                /**
                 * Optional: unlike AppListBean.getMulPara, getThemeNewPoster never builds a
                 * default, so a theme without a poster returns null.
                 */
                @Expose
                private ThemeNewPosterBean themeNewPoster;
                /**
                 * Compared by exact value, not as bit flags: 12, although it equals 8 | 4, matches
                 * none of the three predicates.
                 */
                @Expose
                private int themeAdLock;

                private int downnum;
                private int cancelfavor;
                private int favor;

                /**
                 * A ThemeListBean rebuilt from a Parcel reports false here whatever the sender
                 * held, while Java serialization keeps the value.
                 */
                private boolean isExists = false;

                /**
                 * Arrives as null on the receiving side of a parcel, so callers must set it again
                 * after unparcelling.
                 */
                private String expirationDate;

                /**
                 * A theme-level description, separate from ThemePackageListBean's field of the
                 * same name; nothing in this file copies one into the other.
                 */
                private String themePackageDescription;

                public String getExpirationDate() {
                    return expirationDate;
                }

                public void setExpirationDate(String expirationDate) {
                    this.expirationDate = expirationDate;
                }

                public boolean isExists() {
                    return isExists;
                }

                public void setExists(boolean exists) {
                    isExists = exists;
                }

                public int getCancelfavor() {
                    return cancelfavor;
                }

                public void setCancelfavor(int cancelfavor) {
                    this.cancelfavor = cancelfavor;
                }

                public int getDownnum() {
                    return downnum;
                }

                public void setDownnum(int downnum) {
                    this.downnum = downnum;
                }

                public int getFavor() {
                    return favor;
                }

                public void setFavor(int favor) {
                    this.favor = favor;
                }

                /**
                 * Gson builds themes through this constructor; apart from themeImage2, every
                 * String starts null, every int 0 and isExists false.
                 */
                public ThemeListBean() {

                }

                /**
                 * appList is read after favor, not at its declared position, and themeNewPoster
                 * comes before themeAdLock. Both follow writeToParcel. themePackageDescription is
                 * last on both sides.
                 */
                public ThemeListBean(Parcel in) {
                    // Nine strings and one int, themeShowType, open the record. readString and
                    // readInt consume different layouts, so changing a field's type as well as its
                    // position breaks every later read.
                    themeId = in.readString();
                    themeImage = in.readString();
                    themeImage2 = in.readString();
                    themeTitle = in.readString();
                    themeShowType = in.readInt();
                    themeDescription = in.readString();
                    themeDescription2 = in.readString();
                    themeDescription3 = in.readString();
                    themeDescription4 = in.readString();
                    themeWebLink = in.readString();
                    // The class loader lets readParcelable resolve ThemeNewPosterBean from the
                    // class name recorded by writeParcelable. A null poster comes back as null.
                    themeNewPoster = in.readParcelable(ThemeNewPosterBean.class.getClassLoader());
                    // After the poster come four ints in a row: themeAdLock, downnum, cancelfavor
                    // and favor.
                    themeAdLock = in.readInt();
                    downnum = in.readInt();
                    cancelfavor = in.readInt();
                    favor = in.readInt();
                    // Each app may carry a Bitmap inside its own record, so this parcel grows with
                    // those images; a large parcel can exceed the binder transaction limit when
                    // sent between processes.
                    appList = in.createTypedArrayList(AppListBean.CREATOR);
                    themePackageDescription = in.readString();

                }

                /**
                 * Used by ThemePackageListBean through createTypedArrayList, and also available to
                 * readParcelable through the usual reflective lookup.
                 */
                public static final Parcelable.Creator<ThemeListBean> CREATOR = new Parcelable.Creator<ThemeListBean>() {
                    @Override
                    public ThemeListBean createFromParcel(Parcel in) {
                        return new ThemeListBean(in);
                    }

                    @Override
                    public ThemeListBean[] newArray(int size) {
                        return new ThemeListBean[size];
                    }
                };

                /**
                 * Returns the stored list or null, so callers that iterate it need a null check.
                 */
                public List<AppListBean> getAppList() {
                    return appList;
                }

                public int getThemeAdLock() {
                    return themeAdLock;
                }

                public String getThemeDescription() {
                    return themeDescription;
                }

                public String getThemeDescription2() {
                    return themeDescription2;
                }

                public String getThemeDescription3() {
                    return themeDescription3;
                }

                public String getThemeDescription4() {
                    return themeDescription4;
                }

                public String getThemeId() {
                    return themeId;
                }

                public String getThemeImage() {
                    return themeImage;
                }

                public String getThemeImage2() {
                    return themeImage2;
                }

                public ThemeNewPosterBean getThemeNewPoster() {
                    return themeNewPoster;
                }

                public int getThemeShowType() {
                    return themeShowType;
                }

                public String getThemeTitle() {
                    return themeTitle;
                }

                public String getThemeWebLink() {
                    return themeWebLink;
                }

                /**
                 * Returns the theme's own copy, which may be null even when the enclosing package
                 * has a description.
                 */
                public String getThemePackageDescription() {
                    return themePackageDescription;
                }

                public void setThemePackageDescription(String themePackageDescription) {
                    this.themePackageDescription = themePackageDescription;
                }

                /**
                 * The themeAdLock checks overlap. 9 is both 3D and VIP, 4 is both VIP and HD, 8 is
                 * only 3D, 3 only HD and 1 only VIP. Any other value, e.g. 0, matches none of the
                 * three.
                 */
                public boolean is3dBackground() {
                    return themeAdLock == 8 || themeAdLock == 9;
                }

                public boolean isVipMaterial() {
                    return themeAdLock == 9 || themeAdLock == 4 || themeAdLock == 1;
                }

                public boolean isHDBackground() {
                    return themeAdLock == 3 || themeAdLock == 4;
                }

                public void setAppList(List<AppListBean> appList) {
                    this.appList = appList;
                }

                /**
                 * Any int is stored. The three predicates read this field on every call rather
                 * than caching a result, so a change shows at once in what they report.
                 */
                public void setThemeAdLock(int themeAdLock) {
                    this.themeAdLock = themeAdLock;
                }

                public void setThemeDescription(String themeDescription) {
                    this.themeDescription = themeDescription;
                }

                public void setThemeDescription2(String themeDescription2) {
                    this.themeDescription2 = themeDescription2;
                }

                public void setThemeDescription3(String themeDescription3) {
                    this.themeDescription3 = themeDescription3;
                }

                public void setThemeDescription4(String themeDescription4) {
                    this.themeDescription4 = themeDescription4;
                }

                public void setThemeId(String themeId) {
                    this.themeId = themeId;
                }

                public void setThemeImage(String themeImage) {
                    this.themeImage = themeImage;
                }

                public void setThemeImage2(String themeImage2) {
                    this.themeImage2 = themeImage2;
                }

                public void setThemeNewPoster(ThemeNewPosterBean themeNewPoster) {
                    this.themeNewPoster = themeNewPoster;
                }

                public void setThemeShowType(int themeShowType) {
                    this.themeShowType = themeShowType;
                }

                public void setThemeTitle(String themeTitle) {
                    this.themeTitle = themeTitle;
                }

                public void setThemeWebLink(String themeWebLink) {
                    this.themeWebLink = themeWebLink;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                // Order must match ThemeListBean(Parcel)
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // expirationDate and isExists are not part of this sequence. Adding them means
                    // inserting them here and in ThemeListBean(Parcel) at the same position.
                    dest.writeString(this.themeId);
                    dest.writeString(this.themeImage);
                    dest.writeString(this.themeImage2);
                    dest.writeString(this.themeTitle);
                    dest.writeInt(this.themeShowType);
                    dest.writeString(this.themeDescription);
                    dest.writeString(this.themeDescription2);
                    dest.writeString(this.themeDescription3);
                    dest.writeString(this.themeDescription4);
                    dest.writeString(this.themeWebLink);
                    // The poster sits between the strings and the ints, so ThemeNewPosterBean's
                    // three-value record is embedded here; changing its layout shifts themeAdLock
                    // and everything written after it.
                    dest.writeParcelable(this.themeNewPoster, flags);
                    dest.writeInt(this.themeAdLock);
                    dest.writeInt(downnum);
                    dest.writeInt(cancelfavor);
                    dest.writeInt(favor);
                    // writeTypedList writes the app count, or -1 for null, then each AppListBean
                    // in full, including its Bitmap and MulPara.
                    dest.writeTypedList(this.appList);
                    // Kept last on both sides; a field appended after it must also be read after
                    // themePackageDescription in the Parcel constructor.
                    dest.writeString(this.themePackageDescription);
                }

                /**
                 * Poster image URL with its height and width. Height is written before width and
                 * read back in that order, so swapping one side silently swaps the two values.
                 */
                public static class ThemeNewPosterBean implements Parcelable, Serializable {

                    @Expose
                    private String themeNewPosterUrl;
                    @Expose
                    private int themeNewPosterHeight;
                    @Expose
                    private int themeNewPosterWidth;

                    /**
                     * Gson fills posters through this constructor; a missing height or width stays
                     * 0, so an aspect ratio computed as height / width needs a zero check first.
                     */
                    public ThemeNewPosterBean() {

                    }

                    /**
                     * Height then width, as in writeToParcel.
                     */
                    public ThemeNewPosterBean(Parcel in) {
                        themeNewPosterUrl = in.readString();
                        themeNewPosterHeight = in.readInt();
                        themeNewPosterWidth = in.readInt();
                    }

                    /**
                     * Found by reflection through ThemeListBean's readParcelable call for
                     * themeNewPoster.
                     */
                    public static final Parcelable.Creator<ThemeNewPosterBean> CREATOR = new Parcelable.Creator<ThemeNewPosterBean>() {
                        @Override
                        public ThemeNewPosterBean createFromParcel(Parcel in) {
                            return new ThemeNewPosterBean(in);
                        }

                        @Override
                        public ThemeNewPosterBean[] newArray(int size) {
                            return new ThemeNewPosterBean[size];
                        }
                    };

                    /**
                     * Returns the height as parsed; the class does not check it against the width
                     * or against the image behind the URL.
                     */
                    public int getThemeNewPosterHeight() {
                        return themeNewPosterHeight;
                    }

                    public String getThemeNewPosterUrl() {
                        return themeNewPosterUrl;
                    }

                    public int getThemeNewPosterWidth() {
                        return themeNewPosterWidth;
                    }

                    public void setThemeNewPosterHeight(int themeNewPosterHeight) {
                        this.themeNewPosterHeight = themeNewPosterHeight;
                    }

                    public void setThemeNewPosterUrl(String themeNewPosterUrl) {
                        this.themeNewPosterUrl = themeNewPosterUrl;
                    }

                    public void setThemeNewPosterWidth(int themeNewPosterWidth) {
                        this.themeNewPosterWidth = themeNewPosterWidth;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.themeNewPosterUrl);
                        dest.writeInt(this.themeNewPosterHeight);
                        dest.writeInt(this.themeNewPosterWidth);
                    }
                }

                public static class AppListBean implements Parcelable, Serializable {

                    @Expose
                    private String id;
                    /**
                     * For each alternate, Gson accepts either key when reading and always writes
                     * the value name: JSON with "categoryid": 3 fills categoryId, and writing the
                     * object back emits "categoryId": 3.
                     */
                    @Expose
                    @SerializedName(value = "categoryId", alternate = "categoryid")
                    private int categoryId;
                    @Expose
                    @SerializedName(value = "suolueIcon", alternate = "suolueicon")
                    private String suolueIcon;
                    @Expose
                    @SerializedName(value = "showIcon", alternate = "showicon")
                    private String showIcon;
                    @Expose
                    @SerializedName(value = "resourcesUrl", alternate = "resources_url")
                    private String resourcesUrl;
                    @Expose
                    @SerializedName(value = "showType", alternate = "showtype")
                    private int showType;
                    /**
                     * sourceIcon, banner and name have a single JSON name each, so only these
                     * exact keys fill them.
                     */
                    @Expose
                    private String sourceIcon;
                    @Expose
                    private String banner;
                    @Expose
                    private String name;
                    /**
                     * The app's own lock code, separate from the theme's themeAdLock; none of the
                     * theme predicates read it.
                     */
                    @Expose
                    private int adLock;


                    private String config;
                    private float intensity;
                    private float progress;
                    private MulPara mulPara;
                    private int materialSourceType;
                    @Expose
                    private String color;
                    /**
                     * Accepts "picList" or "piclist" when reading; a missing key leaves null,
                     * since Gson runs no initializer for this class.
                     */
                    @Expose
                    @SerializedName(value = "picList", alternate = "piclist")
                    private List<PicListBean> picList;

                    private String thumbnailIcon;

                    private boolean isSelected;
                    /**
                     * A live Bitmap that is parcelled in full through writeParcelable but dropped
                     * by Java serialization in writeObject.
                     */
                    private Bitmap originBitmap;

                    /**
                     * themeId, themeTitle and themeDesc are stored independently of the enclosing
                     * ThemeListBean's fields; nothing in this file keeps them in step.
                     */
                    private String themeId;
                    private String themeTitle;

                    private String themeDesc;

                    /**
                     * AppListBean declares only this constructor, so apart from Gson and Java
                     * deserialization every instance is built from a Parcel. Fields are read in
                     * the order writeToParcel writes them.
                     */
                    public AppListBean(Parcel in) {
                        id = in.readString();
                        categoryId = in.readInt();
                        suolueIcon = in.readString();
                        showIcon = in.readString();
                        resourcesUrl = in.readString();
                        showType = in.readInt();
                        sourceIcon = in.readString();
                        banner = in.readString();
                        name = in.readString();
                        adLock = in.readInt();
                        // color follows adLock here, even though config, intensity, progress,
                        // mulPara and materialSourceType are declared between them; reads follow
                        // writeToParcel, not declaration order.
                        color = in.readString();
                        thumbnailIcon = in.readString();
                        themeId = in.readString();
                        themeTitle = in.readString();
                        themeDesc = in.readString();
                        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
                        isSelected = in.readByte() != 0;
                        // The Bitmap is written with writeParcelable, so the image's own data goes
                        // into the parcel and the parcel grows with the image. Null comes back as
                        // null.
                        originBitmap = in.readParcelable(Bitmap.class.getClassLoader());
                        // config and the two floats come straight after the Bitmap; a value
                        // written with writeFloat must be read with readFloat, or its bits are
                        // misread as another type.
                        config = in.readString();
                        intensity = in.readFloat();
                        progress = in.readFloat();
                        materialSourceType = in.readInt();
                        // Pictures are rebuilt through PicListBean.CREATOR, with null staying null
                        // and an empty list staying empty.
                        picList = in.createTypedArrayList(PicListBean.CREATOR);
                        // Read last; MulPara(Parcel) consumes its eighteen strings inside this
                        // call.
                        mulPara = in.readParcelable(MulPara.class.getClassLoader());
                    }

                    public static final Parcelable.Creator<AppListBean> CREATOR = new Parcelable.Creator<AppListBean>() {
                        @Override
                        public AppListBean createFromParcel(Parcel in) {
                            return new AppListBean(in);
                        }

                        @Override
                        public AppListBean[] newArray(int size) {
                            return new AppListBean[size];
                        }
                    };

                    public String getId() {
                        return id;
                    }

                    public int getCategoryId() {
                        return categoryId;
                    }

                    public String getSuolueIcon() {
                        return suolueIcon;
                    }

                    public String getShowIcon() {
                        return showIcon;
                    }

                    public String getResourcesUrl() {
                        return resourcesUrl;
                    }

                    public int getShowType() {
                        return showType;
                    }

                    public String getSourceIcon() {
                        return sourceIcon;
                    }

                    public String getBanner() {
                        return banner;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getAdLock() {
                        return adLock;
                    }

                    public String getColor() {
                        return color;
                    }

                    public List<PicListBean> getPicList() {
                        return picList;
                    }

                    public void setBanner(String banner) {
                        this.banner = banner;
                    }

                    public void setAdLock(int adLock) {
                        this.adLock = adLock;
                    }

                    public String getConfig() {
                        return config;
                    }

                    public float getIntensity() {
                        return intensity;
                    }

                    /**
                     * Never returns null. A missing MulPara is replaced on the first call by one
                     * with empty system, expertId and topics, and that instance is kept. Later
                     * writes to a parcel therefore carry it instead of null. The same happens
                     * after a parcel round trip that carried null. The other MulPara fields keep
                     * their declared defaults, e.g. roleType "figure".
                     */
                    public MulPara getMulPara() {
                        // setMulPara(null) resets the field, so the next call builds a fresh
                        // MulPara, and values set on the earlier instance are not carried over.
                        if (mulPara == null) {
                            mulPara = new MulPara("", "", "");
                        }
                        return mulPara;
                    }

                    public void setMulPara(MulPara mulPara) {
                        this.mulPara = mulPara;
                    }

                    public int getMaterialSourceType() {
                        return materialSourceType;
                    }

                    public float getProgress() {
                        return progress;
                    }

                    public String getThumbnailIcon() {
                        return thumbnailIcon;
                    }

                    public void setThumbnailIcon(String thumbnailIcon) {
                        this.thumbnailIcon = thumbnailIcon;
                    }

                    public boolean isSelected() {
                        return isSelected;
                    }

                    public void setSelected(boolean selected) {
                        isSelected = selected;
                    }

                    /**
                     * Returns the Bitmap object held here, not a copy, so recycling or editing it
                     * affects this entry too.
                     */
                    public Bitmap getOriginBitmap() {
                        return originBitmap;
                    }

                    public void setOriginBitmap(Bitmap originBitmap) {
                        this.originBitmap = originBitmap;
                    }

                    /**
                     * Java serialization calls this private hook, and it must keep this exact
                     * signature to be found. Bitmap is not Serializable, so the field is cleared
                     * while defaultWriteObject writes the rest. The stream therefore records
                     * originBitmap as null, and a deserialized copy has null there.
                     */
                    private void writeObject(ObjectOutputStream out) throws IOException {
                        Bitmap bitmap = originBitmap;
                        originBitmap = null;
                        try {
                            out.defaultWriteObject();
                        } finally {
                            // Restoring in finally keeps originBitmap on the in-memory object even
                            // when defaultWriteObject throws partway through.
                            originBitmap = bitmap;
                        }
                    }

                    public void setConfig(String config) {
                        this.config = config;
                    }

                    public void setIntensity(float intensity) {
                        this.intensity = intensity;
                    }

                    public void setProgress(float progress) {
                        this.progress = progress;
                    }

                    public void setMaterialSourceType(int materialSourceType) {
                        this.materialSourceType = materialSourceType;
                    }


                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setCategoryId(int categoryId) {
                        this.categoryId = categoryId;
                    }

                    public void setSuolueIcon(String suolueIcon) {
                        this.suolueIcon = suolueIcon;
                    }

                    public void setShowIcon(String showIcon) {
                        this.showIcon = showIcon;
                    }

                    public void setResourcesUrl(String resourcesUrl) {
                        this.resourcesUrl = resourcesUrl;
                    }

                    public void setShowType(int showType) {
                        this.showType = showType;
                    }

                    public void setSourceIcon(String sourceIcon) {
                        this.sourceIcon = sourceIcon;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public void setPicList(List<PicListBean> picList) {
                        this.picList = picList;
                    }

                    public String getThemeId() {
                        return themeId;
                    }

                    public void setThemeId(String themeId) {
                        this.themeId = themeId;
                    }

                    public String getThemeTitle() {
                        return themeTitle;
                    }

                    public void setThemeTitle(String themeTitle) {
                        this.themeTitle = themeTitle;
                    }

                    public String getThemeDesc() {
                        return themeDesc;
                    }

                    public void setThemeDesc(String themeDesc) {
                        this.themeDesc = themeDesc;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Mirrors AppListBean(Parcel) one to one. JSON fields come first, then local
                     * state, with picList and mulPara last. Reordering either side without the
                     * other makes every later value read from the wrong slot.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.id);
                        dest.writeInt(this.categoryId);
                        dest.writeString(this.suolueIcon);
                        dest.writeString(this.showIcon);
                        dest.writeString(this.resourcesUrl);
                        dest.writeInt(this.showType);
                        dest.writeString(this.sourceIcon);
                        dest.writeString(this.banner);
                        dest.writeString(this.name);
                        dest.writeInt(this.adLock);
                        dest.writeString(this.color);
                        dest.writeString(this.thumbnailIcon);
                        dest.writeString(this.themeId);
                        dest.writeString(this.themeTitle);
                        dest.writeString(this.themeDesc);
                        // isSelected becomes a single byte, 1 for true and 0 for false.
                        dest.writeByte((byte) (this.isSelected ? 1 : 0));
                        dest.writeParcelable(this.originBitmap, flags);
                        dest.writeString(this.config);
                        dest.writeFloat(this.intensity);
                        dest.writeFloat(this.progress);
                        dest.writeInt(this.materialSourceType);
                        // Each PicListBean goes out through its own writeToParcel, starting with
                        // idName.
                        dest.writeTypedList(this.picList);
                        // Writes the field directly, not getMulPara(), so a null mulPara goes out
                        // as null. getMulPara() recreates an instance on the receiving side.
                        dest.writeParcelable(this.mulPara, flags);
                    }

                    /**
                     * One picture of an app entry: icon and picture strings, their widths and
                     * heights as strings, a float file size, a file id and two counts from JSON,
                     * plus adLock and idName set locally. The only constructor reads from a
                     * Parcel. Gson, finding no no-argument constructor, allocates instances
                     * without running field initializers, so a parsed object leaves null in a
                     * string whose JSON key is missing, not the "" declared below.
                     */
                    public static class PicListBean implements Parcelable, Serializable {
                        @Expose
                        private String icon;

                        @Expose
                        private String pic;

                        /**
                         * Sizes are kept as strings, for example "1080", so numeric use needs
                         * parsing; after the Parcel constructor they hold whatever was written,
                         * including null.
                         */
                        @Expose
                        private String iconWidth = "";
                        @Expose
                        private String iconHeight = "";
                        @Expose
                        private String picWidth = "";
                        @Expose
                        private String picHeight = "";

                        /**
                         * fileSize is a float, so JSON numbers with decimals are kept.
                         */
                        @Expose
                        private float fileSize = 0.0f;

                        @Expose
                        private String fileId = "";

                        /**
                         * likeNum and completeNum are plain ints, and nothing here increments or
                         * bounds them.
                         */
                        @Expose
                        private int likeNum = 0;
                        @Expose
                        private int completeNum = 0;

                        private int adLock;

                        private String idName;

                        /**
                         * idName is read first even though it is declared last, matching
                         * writeToParcel. Both methods must change together.
                         */
                        public PicListBean(Parcel in) {
                            idName = in.readString();
                            icon = in.readString();
                            pic = in.readString();
                            iconWidth = in.readString();
                            iconHeight = in.readString();
                            picWidth = in.readString();
                            picHeight = in.readString();
                            fileSize = in.readFloat();
                            fileId = in.readString();
                            likeNum = in.readInt();
                            completeNum = in.readInt();
                            adLock = in.readInt();
                        }

                        /**
                         * AppListBean passes this CREATOR to createTypedArrayList directly.
                         */
                        public static final Parcelable.Creator<PicListBean> CREATOR = new Parcelable.Creator<PicListBean>() {
                            @Override
                            public PicListBean createFromParcel(Parcel in) {
                                return new PicListBean(in);
                            }

                            @Override
                            public PicListBean[] newArray(int size) {
                                return new PicListBean[size];
                            }
                        };

                        public int getAdLock() {
                            return adLock;
                        }

                        public void setAdLock(int adLock) {
                            this.adLock = adLock;
                        }

                        public int getCompleteNum() {
                            return completeNum;
                        }

                        public String getFileId() {
                            return fileId;
                        }

                        public float getFileSize() {
                            return fileSize;
                        }

                        public String getIcon() {
                            return icon;
                        }

                        public String getIconHeight() {
                            return iconHeight;
                        }

                        public String getIconWidth() {
                            return iconWidth;
                        }


                        public int getLikeNum() {
                            return likeNum;
                        }

                        public String getPic() {
                            return pic;
                        }

                        public String getPicHeight() {
                            return picHeight;
                        }

                        public String getPicWidth() {
                            return picWidth;
                        }

                        public void setCompleteNum(int completeNum) {
                            this.completeNum = completeNum;
                        }

                        public void setFileId(String fileId) {
                            this.fileId = fileId;
                        }

                        public void setFileSize(float fileSize) {
                            this.fileSize = fileSize;
                        }

                        public void setIcon(String icon) {
                            this.icon = icon;
                        }

                        public void setIconHeight(String iconHeight) {
                            this.iconHeight = iconHeight;
                        }

                        public void setIconWidth(String iconWidth) {
                            this.iconWidth = iconWidth;
                        }

                        public void setLikeNum(int likeNum) {
                            this.likeNum = likeNum;
                        }

                        public void setPic(String pic) {
                            this.pic = pic;
                        }

                        public void setPicHeight(String picHeight) {
                            this.picHeight = picHeight;
                        }

                        public void setPicWidth(String picWidth) {
                            this.picWidth = picWidth;
                        }

                        public String getIdName() {
                            return idName;
                        }

                        public void setIdName(String idName) {
                            this.idName = idName;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            // Same order as PicListBean(Parcel): idName first, then icon and pic,
                            // then the four size strings, fileSize, fileId and the three ints.
                            dest.writeString(this.idName);
                            dest.writeString(this.icon);
                            dest.writeString(this.pic);
                            dest.writeString(this.iconWidth);
                            dest.writeString(this.iconHeight);
                            dest.writeString(this.picWidth);
                            dest.writeString(this.picHeight);
                            dest.writeFloat(this.fileSize);
                            dest.writeString(this.fileId);
                            dest.writeInt(this.likeNum);
                            dest.writeInt(this.completeNum);
                            dest.writeInt(this.adLock);
                        }
                    }

                    public static class MulPara implements Parcelable,Serializable {
                        /**
                         * Most strings start as "", but topics starts null. The three-argument
                         * constructor overwrites system, expertId and topics, and MulPara(Parcel)
                         * overwrites every field.
                         */
                        private String system = "";
                        private String style = "";
                        private String expertId = "";
                        private String topics;
                        private String topicConfig = "";
                        private String upImage = "";
                        private String disclaimer = "";
                        private String username = "";
                        private String gender = "";
                        /**
                         * Gson reads either "roleType" or "role_type" and always writes
                         * "roleType". If both keys appear, the one processed last wins.
                         */
                        @SerializedName(value = "roleType", alternate = "role_type")
                        private String roleType = "figure";

                        /**
                         * Kept as text, not a boolean: JSON "is_gpt4": "1" fills it, and the
                         * isGPT4() method derives the flag from it.
                         */
                        @SerializedName(value = "isGPT4", alternate = "is_gpt4")
                        private String isGPT4 = "0";

                        /**
                         * Read through getVoiceTools, which turns null into ""; the other voice
                         * strings are returned raw.
                         */
                        private String voiceTools = "";

                        private String voiceModel = "";

                        /**
                         * Holds text, "0" by default, and unlike isGPT4 it has no boolean helper.
                         */
                        private String voiceSwitch = "0";

                        private String voiceSystem = "";

                        private String voiceToneModel = "";

                        private String voiceTone = "";

                        /**
                         * The defaults roleType "figure", isGPT4 "0", voiceSwitch "0" and
                         * tts_gender "female" hold only until a setter or the Parcel constructor
                         * overwrites them. A parcel written with null yields null here, not the
                         * default.
                         */
                        private String tts_gender = "female";

                        /**
                         * An empty or null voiceModel reads back as "gpt-3.5-turbo-1106". The
                         * field itself stays empty, so the parcel carries the empty value and the
                         * fallback is applied again on every read. Setting "" brings the fallback
                         * back.
                         */
                        public String getVoiceModel() {
                            if (TextUtils.isEmpty(voiceModel)){
                                return "gpt-3.5-turbo-1106";
                            }
                            return voiceModel;
                        }

                        public void setVoiceModel(String voiceModel) {
                            this.voiceModel = voiceModel;
                        }

                        /**
                         * Leaves every other field at its initializer, for example style "",
                         * voiceSwitch "0" and tts_gender "female". A null argument is stored as
                         * null; AppListBean.getMulPara passes "" for all three.
                         */
                        public MulPara(String system, String expertId, String topics) {
                            this.system = system;
                            this.expertId = expertId;
                            this.topics = topics;
                        }

                        /**
                         * Reads must follow writeToParcel exactly. Style comes first here even
                         * though system is declared first. A new field must sit at the same
                         * position in both methods, because a mismatch shifts every later string.
                         */
                        public MulPara(Parcel in) {
                            style = in.readString();
                            system = in.readString();
                            expertId = in.readString();
                            topics = in.readString();
                            topicConfig = in.readString();
                            upImage = in.readString();
                            disclaimer = in.readString();
                            username = in.readString();
                            gender = in.readString();
                            roleType = in.readString();
                            isGPT4 = in.readString();
                            voiceTools = in.readString();
                            voiceModel = in.readString();
                            voiceSwitch = in.readString();
                            voiceSystem = in.readString();
                            voiceToneModel = in.readString();
                            voiceTone = in.readString();
                            tts_gender = in.readString();
                        }

                        public String getVoiceSwitch() {
                            return voiceSwitch;
                        }

                        public void setVoiceSwitch(String voiceSwitch) {
                            this.voiceSwitch = voiceSwitch;
                        }

                        public String getVoiceSystem() {
                            return voiceSystem;
                        }

                        public void setVoiceSystem(String voiceSystem) {
                            this.voiceSystem = voiceSystem;
                        }

                        public String getVoiceToneModel() {
                            return voiceToneModel;
                        }

                        public void setVoiceToneModel(String voiceToneModel) {
                            this.voiceToneModel = voiceToneModel;
                        }

                        public String getVoiceTone() {
                            return voiceTone;
                        }

                        public void setVoiceTone(String voiceTone) {
                            this.voiceTone = voiceTone;
                        }

                        public String getTts_gender() {
                            return tts_gender;
                        }

                        public void setTts_gender(String tts_gender) {
                            this.tts_gender = tts_gender;
                        }

                        /**
                         * Found by reflection through AppListBean's readParcelable call for
                         * mulPara.
                         */
                        public static final Parcelable.Creator<MulPara> CREATOR = new Parcelable.Creator<MulPara>() {
                            @Override
                            public MulPara createFromParcel(Parcel in) {
                                return new MulPara(in);
                            }

                            @Override
                            public MulPara[] newArray(int size) {
                                return new MulPara[size];
                            }
                        };

                        public String getStyle() {
                            return style;
                        }

                        public String getSystem() {
                            return system;
                        }

                        public String getExpertId() {
                            return expertId;
                        }

                        public String getTopics() {
                            return topics;
                        }

                        public String getTopicConfig() {
                            return topicConfig;
                        }

                        /**
                         * getImage and setImage read and write upImage; the accessor names do not
                         * match the field name.
                         */
                        public String getImage() {
                            return upImage;
                        }

                        public String getDisclaimer() {
                            return disclaimer;
                        }

                        public String getUsername() {
                            return username;
                        }

                        public String getGender() {
                            return gender;
                        }

                        /**
                         * Only the exact string "1" counts as true. Null, "", "0", "true" and " 1"
                         * all give false.
                         */
                        public boolean isGPT4() {
                            return !TextUtils.isEmpty(isGPT4)&&isGPT4.equals("1");
                        }

                        /**
                         * Can return null, and no fallback like getVoiceModel's is applied.
                         */
                        public String getRoleType() {
                            return roleType;
                        }


                        /**
                         * Turns null into "" so callers always get a non-null string. Most other
                         * getters return the field as is and may give null. For example, topics
                         * can be null from the three-argument constructor or after a parcel round
                         * trip.
                         */
                        public String getVoiceTools() {
                            return TextUtils.isEmpty(voiceTools) ? "" : voiceTools;
                        }

                        public void setStyle(String style) {
                            this.style = style;
                        }

                        public void setSystem(String system) {
                            this.system = system;
                        }

                        public void setExpertId(String expertId) {
                            this.expertId = expertId;
                        }

                        public void setTopics(String topics) {
                            this.topics = topics;
                        }

                        public void setTopicConfig(String topicConfig) {
                            this.topicConfig = topicConfig;
                        }

                        public void setImage(String upImage) {
                            this.upImage = upImage;
                        }

                        public void setDisclaimer(String disclaimer) {
                            this.disclaimer = disclaimer;
                        }

                        public void setUsername(String username) {
                            this.username = username;
                        }

                        public void setGender(String gender) {
                            this.gender = gender;
                        }

                        public void setRoleType(String roleType) {
                            this.roleType = roleType;
                        }

                        /**
                         * Stores the text as given, with no boolean overload; pass "1" to make
                         * isGPT4() true.
                         */
                        public void setGPT4(String GPT4) {
                            isGPT4 = GPT4;
                        }

                        public void setVoiceTools(String voiceTools) {
                            this.voiceTools = voiceTools;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        /**
                         * Same order as MulPara(Parcel), beginning with style. Null strings are
                         * written as null and read back as null, not as the field defaults.
                         */
                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(style);
                            dest.writeString(system);
                            dest.writeString(expertId);
                            dest.writeString(topics);
                            dest.writeString(topicConfig);
                            dest.writeString(upImage);
                            dest.writeString(disclaimer);
                            dest.writeString(username);
                            dest.writeString(gender);
                            dest.writeString(roleType);
                            dest.writeString(isGPT4);
                            dest.writeString(voiceTools);
                            dest.writeString(voiceModel);
                            dest.writeString(voiceSwitch);
                            dest.writeString(voiceSystem);
                            dest.writeString(voiceToneModel);
                            dest.writeString(voiceTone);
                            // tts_gender closes the record, and AppListBean reads nothing after
                            // its MulPara, so this is the last value of each app entry.
                            dest.writeString(this.tts_gender);
                        }
                    }
                }
            }
        }
    }
}
