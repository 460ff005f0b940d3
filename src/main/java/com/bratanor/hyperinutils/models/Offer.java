/*
 * Offer model with a title, two short descriptions, a long description, image URLs and an optional
 * Store. The getters for the display image, store id and store name read through the store and
 * return null when it is absent. The parcel format writes the id, the texts and the nested Store,
 * then the image list, and reads them back in the same order.
 */
package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

public class Offer implements Parcelable {

    /**
     * Public as well as exposed through getId and setId, so it can be read or written directly.
     */
    public long id;
    private String title;
    private String description1;
    private String description2;
    private String longDescription;
    private List<String> images;
    private Store store;

    /**
     * Starts with an empty image list so getDisplayImageUrl can call size without a null check;
     * setImages(null) would end that guarantee.
     */
    public Offer() {
        images = Lists.newArrayList();
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    /**
     * Picks the first image, then the store logo, then null. With images ["a", "b"] it returns
     * "a". With no images and a store logo "x" it returns "x". With no images and no store, or an
     * empty logo, it returns null.
     */
    public String getDisplayImageUrl() {
        if (images.size() > 0) {
            return images.get(0);
        } else if (store != null && !Strings.isNullOrEmpty(store.getLogoURL())) {
            return store.getLogoURL();
        } else {
            return null;
        }
    }

    public long getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public Store getStore() {
        return store;
    }

    /**
     * Boxed so that an offer without a store can return null.
     */
    public Long getStoreId() {
        return store != null ? store.getId() : null;
    }

    public String getStoreName() {
        return store != null ? store.getName() : null;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the Store before the image list; the private constructor reads them back in exactly
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description1);
        dest.writeString(this.description2);
        dest.writeString(this.longDescription);
        dest.writeParcelable(this.store, flags);
        dest.writeStringList(this.images);
    }

    private Offer(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.description1 = in.readString();
        this.description2 = in.readString();
        this.longDescription = in.readString();
        this.store = in.readParcelable(Store.class.getClassLoader());
        // Reads the list that writeStringList stored, as a new ArrayList.
        this.images = in.createStringArrayList();
    }

    /**
     * Factory Android uses to rebuild Offer instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
