/*
 * Describes one placement of a store on a floor map: a floor index, x and y coordinates, an
 * optional wayfinding message and a pin visibility mode. Instances are read from XML or passed in
 * a Parcel. The constants name the mode values, but isVisible treats every non-zero value as
 * visible. writeToParcel and the private Parcel constructor must keep the same field order.
 */
package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class StoreLocation implements Parcelable {
    /**
     * isVisible compares against 0, the value of this constant. The other codes are stored and
     * returned as given, and setMapVisiblity does no range check.
     */
    public static final int PIN_NOT_VISIBLE = 0;
    public static final int PIN_VISIBLE_WITH_LABEL = 1;
    public static final int PIN_VISIBLE_AND_CLICKABLE = 2;
    public static final int PIN_VISIBLE_AND_NOTCLICKABLE = 3;
    public static final int PIN_VISIBLE = 4;
    @Element
    private int floorIndex;
    @Attribute
    private int id;
    @Element
    private float x;
    @Element
    private float y;
    @Element(required = false)
    private String wayfindingMessage;
    /**
     * Optional element. When the XML leaves it out, the field keeps its default of 0, so the
     * location counts as not visible.
     */
    @Element(required = false)
    private int mapVisibility;

    public StoreLocation() { /* empty constructor */ }

    public int getFloorIndex() {
        return floorIndex;
    }

    public int getId() {
        return id;
    }

    public int getMapVisiblity() {
        return mapVisibility;
    }

    public String getWayfindingMessage() {
        return wayfindingMessage;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Any non-zero code counts as visible, so 1 to 4 do, and so do values outside that range.
     */
    public boolean isVisible() {
        return mapVisibility != 0;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMapVisiblity(int mapVisiblity) {
        this.mapVisibility = mapVisiblity;
    }

    public void setWayfindingMessage(String wayfindingMessage) {
        this.wayfindingMessage = wayfindingMessage;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // id is written first even though floorIndex is declared first, and the private
        // constructor reads in this same order.
        parcel.writeInt(id);
        parcel.writeInt(floorIndex);
        parcel.writeFloat(x);
        parcel.writeFloat(y);
        parcel.writeString(wayfindingMessage);
        parcel.writeInt(mapVisibility);
    }


    private StoreLocation(Parcel parcel) {
        id = parcel.readInt();
        floorIndex = parcel.readInt();
        x = parcel.readFloat();
        y = parcel.readFloat();
        wayfindingMessage = parcel.readString();
        mapVisibility = parcel.readInt();
    }

    /**
     * The marker is unused, and CREATOR passes null for it to reach the private constructor.
     */
    public StoreLocation(Parcel parcel, StoreLocationParcelMarker marker) {
        this(parcel);
    }

    public static final Creator<StoreLocation> CREATOR = new Creator<StoreLocation>() {
        public StoreLocation createFromParcel(Parcel in) {
            return new StoreLocation(in, null);
        }

        public StoreLocation[] newArray(int size) {
            return new StoreLocation[size];
        }
    };
}
