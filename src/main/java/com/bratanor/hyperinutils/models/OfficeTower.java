/*
 * Office tower model bound from XML with Simple XML and passed between Android components as a
 * Parcelable. The parcel format is five strings written in a fixed order: id, description,
 * elevator id, name and way-finding. The private Parcel constructor reads those strings back in
 * that same order.
 */
package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets parsing skip XML content this class does not declare.
 */
@Root(strict = false)
public class OfficeTower implements Parcelable {

    /**
     * Unlike the elements below, this attribute has no required = false, so Simple XML requires an
     * id attribute when parsing a tower.
     */
    @Attribute
    private String id;

    @Element(required = false)
    private String description;

    @Element(required = false)
    private String elevatorId;

    @Element(required = false)
    private String name;

    @Element(required = false)
    private String wayFinding;

    public OfficeTower() {
    }

    public String getDescription() {
        return description;
    }

    public String getElevatorId() {
        return elevatorId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWayFinding() {
        return wayFinding;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setElevatorId(String elevatorId) {
        this.elevatorId = elevatorId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWayFinding(String wayFinding) {
        this.wayFinding = wayFinding;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read in the private constructor at the same position,
     * or every later field would be read into the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.description);
        dest.writeString(this.elevatorId);
        dest.writeString(this.name);
        dest.writeString(this.wayFinding);
    }

    /**
     * Reads the five strings in the same order writeToParcel wrote them.
     */
    private OfficeTower(Parcel in) {
        this.id = in.readString();
        this.description = in.readString();
        this.elevatorId = in.readString();
        this.name = in.readString();
        this.wayFinding = in.readString();
    }

    /**
     * Factory Android uses to rebuild OfficeTower instances and arrays from a Parcel, including
     * when Floor reads its nested tower.
     */
    public static final Parcelable.Creator<OfficeTower> CREATOR = new Parcelable.Creator<OfficeTower>() {
        @Override
        public OfficeTower createFromParcel(Parcel source) {
            return new OfficeTower(source);
        }

        @Override
        public OfficeTower[] newArray(int size) {
            return new OfficeTower[size];
        }
    };
}
