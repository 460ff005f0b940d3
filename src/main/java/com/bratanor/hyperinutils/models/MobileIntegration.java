/*
 * Integration descriptor pairing an IntegrationType with an identifier string. In XML, both come
 * from the mobileIntegrationType and integrationIdentifier elements. In a Parcel, the enum travels
 * as its constant name, and a missing type survives the round trip as null.
 */
package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratanor.hyperinutils.helpers.IntegrationType;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MobileIntegration implements Parcelable {

    @Element(name = "mobileIntegrationType", required = false)
    private IntegrationType type;

    @Element(name = "integrationIdentifier", required = false)
    private String id;

    public MobileIntegration() {
    }

    public String getId() {
        return id;
    }

    public IntegrationType getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(IntegrationType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written as its name, or as a null string when no type is set.
        dest.writeString(this.type != null ? this.type.name() : null);
        dest.writeString(this.id);
    }

    private MobileIntegration(Parcel in) {
        // A null string restores a null type. Any other value must exactly match the name of a
        // current IntegrationType constant, or valueOf throws IllegalArgumentException.
        String value = in.readString();
        if (value != null) {
            this.type = IntegrationType.valueOf(value);
        } else {
            this.type = null;
        }
        // Read after the type, matching the order in writeToParcel.
        this.id = in.readString();
    }

    /**
     * Factory Android uses to rebuild MobileIntegration instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MobileIntegration> CREATOR = new Parcelable.Creator<MobileIntegration>() {
        @Override
        public MobileIntegration createFromParcel(Parcel source) {
            return new MobileIntegration(source);
        }

        @Override
        public MobileIntegration[] newArray(int size) {
            return new MobileIntegration[size];
        }
    };
}
