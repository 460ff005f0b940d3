/*
 * Floor model bound from XML with Simple XML, and carried between Android components as a
 * Parcelable. Equality compares only the id. Ordering parses the order string as an integer, so
 * that floors sort numerically. The parcel writes each field in one fixed order, the private
 * Parcel constructor reads them back in that same order, and the nested OfficeTower travels as its
 * own Parcelable.
 */
package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.interfaces.GenericFloor;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets parsing skip XML elements and attributes this class does not declare.
 */
@Root(strict = false)
public class Floor implements Comparable<Floor>, GenericFloor, Parcelable {

    @Attribute(required = false)
    private String id;

    @Element(required = false)
    private String description;

    /**
     * Held as text but parsed by getOrderInt and compareTo, so it must contain a decimal integer
     * when floors are compared. "3" sorts before "10" numerically, although it would come after it
     * as text.
     */
    @Element(required = false)
    private String order;

    @Element(required = false)
    private String floorMapURL;

    @Element(required = false)
    private String name;

    @Element(required = false)
    private boolean hasParking;

    @Element(required = false)
    private String integrationFloorId;

    @Element(required = false)
    private String integrationFloorplanId;

    @Element(required = false)
    private OfficeTower officeTower;

    public Floor() {
    }

    /**
     * Two floors are equal when their ids match, whatever their other fields hold. The argument
     * floor's id must be non-null, because equals is called on it.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Floor) {
            Floor floor = (Floor) obj;
            if (floor.getId().equals(this.getId())) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public String getFloorMapURL() {
        return floorMapURL;
    }

    public String getId() {
        return this.id;
    }

    public String getIntegrationFloorId() {
        return integrationFloorId;
    }

    public String getIntegrationFloorplanId() {
        return integrationFloorplanId;
    }

    public String getName() {
        return this.name;
    }

    public OfficeTower getOfficeTower() {
        return officeTower;
    }

    public String getOrder() {
        return order;
    }

    /**
     * Throws NumberFormatException when order is null or not a whole number.
     */
    @Override
    public int getOrderInt() {
        return Integer.parseInt(order);
    }

    public boolean isHasParking() {
        return hasParking;
    }

    /**
     * True only when both integration ids are non-empty; a floor id of "A" with an empty floorplan
     * id gives false.
     */
    public boolean isIntegrationOn() {
        return !Strings.isNullOrEmpty(integrationFloorId) && !Strings.isNullOrEmpty(integrationFloorplanId);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFloorMapURL(String floorMapURL) {
        this.floorMapURL = floorMapURL;
    }

    public void setHasParking(boolean hasParking) {
        this.hasParking = hasParking;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegrationFloorId(String integrationFloorId) {
        this.integrationFloorId = integrationFloorId;
    }

    public void setIntegrationFloorplanId(String integrationFloorplanId) {
        this.integrationFloorplanId = integrationFloorplanId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficeTower(OfficeTower officeTower) {
        this.officeTower = officeTower;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Shows the description, which can be null when the XML had no description element.
     */
    @Override
    public String toString() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the private constructor; adding or moving a field
     * means changing both places alike.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.description);
        dest.writeString(this.order);
        dest.writeString(this.floorMapURL);
        dest.writeString(this.name);
        // The boolean goes out as byte 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte(this.hasParking ? (byte) 1 : (byte) 0);
        dest.writeString(this.integrationFloorId);
        dest.writeString(this.integrationFloorplanId);
        dest.writeParcelable(this.officeTower, flags);
    }

    private Floor(Parcel in) {
        this.id = in.readString();
        this.description = in.readString();
        this.order = in.readString();
        this.floorMapURL = in.readString();
        this.name = in.readString();
        this.hasParking = in.readByte() != 0;
        this.integrationFloorId = in.readString();
        this.integrationFloorplanId = in.readString();
        // Uses OfficeTower's class loader so the nested parcelable can be recreated.
        this.officeTower = in.readParcelable(OfficeTower.class.getClassLoader());
    }

    /**
     * Both sides are parsed from their order strings, so each floor being compared needs a numeric
     * order.
     */
    @Override
    public int compareTo(Floor floor) {
        return Integer.compare(this.getOrderInt(), Integer.parseInt(floor.getOrder()));
    }

    /**
     * Factory Android uses to rebuild Floor instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Floor> CREATOR = new Parcelable.Creator<Floor>() {
        @Override
        public Floor createFromParcel(Parcel source) {
            return new Floor(source);
        }

        @Override
        public Floor[] newArray(int size) {
            return new Floor[size];
        }
    };
}
