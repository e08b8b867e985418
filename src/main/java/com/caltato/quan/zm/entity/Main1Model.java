/*
 * Describes one hot-topic entry with a title, an icon image URL and a short path key. An entry can
 * be passed between Android components as a Parcelable. Instances are immutable, and getHotModes
 * builds the fixed set of entries.
 */
package com.caltato.quan.zm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Main1Model implements Parcelable {

    private final String title;
    private final String icon;
    private final String path;


    private Main1Model(String title, String icon, String path) {
        this.title = title;
        this.icon = icon;
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in the order title, icon, path. The Parcel constructor reads them in
        // the same order, so changing one side alone would swap the values.
        parcel.writeString(this.title);
        parcel.writeString(this.icon);
        parcel.writeString(this.path);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<Main1Model> CREATOR = new Creator<Main1Model>() {

        @Override
        public Main1Model createFromParcel(Parcel source) {
            return new Main1Model(source);
        }

        @Override
        public Main1Model[] newArray(int size) {
            return new Main1Model[size];
        }
    };

    protected Main1Model(Parcel source) {
        this.title = source.readString();
        this.icon = source.readString();
        this.path = source.readString();
    }

    /**
     * Returns a new list of four entries on each call, so a caller can change it without affecting
     * other callers.
     */
    public static ArrayList<Main1Model> getHotModes() {
        ArrayList<Main1Model> hotModel = new ArrayList<>();
        hotModel.add(new Main1Model("恋爱技巧", "http://www.images.example/storage/2020/02/21/sbD4iKNhykC2wENTW0e0ImqNyjN9JqIElH0RUTGs.png", "lianai"));
        hotModel.add(new Main1Model("撩妹套路", "http://www.images.example/storage/2019/07/31/Qy7bXYTs6xuobvReUyjxod1GNeOf108UeTq3oEh3.jpeg", "liaomei"));
        hotModel.add(new Main1Model("挽回爱情", "http://www.images.example/storage/2020/02/21/s6SjQMbqzpQQFpLkwDxWoY77sOPJ5MwTvi3VbZA6.png", "wanhui"));
        hotModel.add(new Main1Model("星座爱情", "http://www.images.example/storage/2020/02/21/KHTVlR3OC5SiJouzbLBEJGJQkqpb1BbAuV1n7V3M.png", "xingzuo"));
        return hotModel;
    }

    public String getIcon() {
        return icon;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }
}
