/*
 * Describes one store as parsed from XML and carried between Android components in a Parcel, and
 * presents it to list and filter views through the ListableAndFilterable methods. Only id,
 * spaceCode and name carry Simple XML binding annotations; the other fields are filled through
 * setters. Opening hours are kept as DTO lists and turned into entity lists by a new mapper on
 * each getter call, while the Dto getters return the stored lists themselves. writeToParcel and
 * the private Parcel constructor must handle the same fields in the same order, and CREATOR
 * reaches that constructor through the marker overload.
 */
package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.helpers.FloorNameHelper;
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable;
import com.bratanor.hyperinutils.mappers.ExceptionalOpeningHourMapper;
import com.bratanor.hyperinutils.mappers.UnformattedOpeningHoursMapper;
import com.bratanor.hyperinutils.utils.LocalizedString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, the parser skips XML elements and attributes that have no matching
 * field.
 */
@Root(strict = false)
public class Store implements Parcelable, ListableAndFilterable {
    public static final String STORE = "store";
    /**
     * Bound to an XML attribute. It must stay non-null because writeToParcel unboxes it with
     * writeLong, and it defaults to 0 for that reason.
     */
    @Attribute
    private Long id = 0L;
    /**
     * Optional element, so the field stays null when the XML leaves it out.
     */
    @Element(required = false)
    private String spaceCode;
    /**
     * Required element, so parsing a store without a name fails.
     */
    @Element
    private String name;
    private int fieldOfBusinessId;
    /**
     * Extra field-of-business ids besides fieldOfBusinessId. The list starts empty rather than
     * null.
     */
    private List<Integer> additionalFieldOfBusinessIds = Lists.newArrayList();
    private boolean hasLunchMenu;
    private int officeTowerFloorId;
    private int offerCount;
    private String logoURL;
    private String guideMapId;
    private String matchedText;
    private String email;
    private String phone;
    private String vendors;
    private String description;
    private String descriptionTitle;
    private String homepage;
    private Floor floor;
    private Floor secondaryFloor;
    private List<String> imagesURLs = Lists.newArrayList();
    private List<String> images = Lists.newArrayList();
    private List<ExceptionalOpeningHourDto> exceptionalOpeningHours = Lists.newArrayList();
    private List<UnformattedOpeningHoursDto> unformattedOpeningHours = Lists.newArrayList();
    private List<StoreLocation> storeLocations = Lists.newArrayList();

    /**
     * Null and empty mean different things here. Null makes getFilterableTexts fall back to the
     * plain name, while an empty list gives no filter texts at all.
     */
    private List<LocalizedString> localizedNames;
    private List<LocalizedString> localizedDescriptionTitles;

    public Store() {
    }

    public List<Integer> getAdditionalFieldOfBusinessIds() {
        return additionalFieldOfBusinessIds;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    @NotNull
    @Override
    public String getDisplayText() {
        // The main list text is the plain name, not a localized one.
        return getName();
    }

    public String getEmail() {
        return email;
    }

    /**
     * Maps each DTO with a new mapper into a new list, so adding to or removing from the result
     * leaves the stored DTO list unchanged. An empty DTO list gives an empty result.
     */
    public List<ExceptionalOpeningHourEntity> getExceptionalOpeningHours() {
        ExceptionalOpeningHourMapper mapper = new ExceptionalOpeningHourMapper();

        ArrayList<ExceptionalOpeningHourEntity> openingHours = new ArrayList<>();
        for (ExceptionalOpeningHourDto openingHour : this.exceptionalOpeningHours) {
            ExceptionalOpeningHourEntity openingHourEntity = mapper.map(openingHour);

            openingHours.add(openingHourEntity);
        }

        return openingHours;
    }

    public List<ExceptionalOpeningHourDto> getExceptionalOpeningHoursDto() {
        return exceptionalOpeningHours;
    }

    public int getFieldOfBusinessId() {
        return fieldOfBusinessId;
    }

    @NotNull
    @Override
    public List<String> getFilterableTexts() {
        // For example, localized names with the values Cafe and Kahvila give [Cafe, Kahvila].
        // Without a localized list, the result is an unmodifiable one-element list holding the
        // name.
        if (localizedNames != null) {
            List<String> localizedFilterableTexts = new ArrayList<>();
            for (LocalizedString localizedString : localizedNames) {
                localizedFilterableTexts.add(localizedString.getValue());
            }
            return localizedFilterableTexts;
        } else {
            return Collections.singletonList(getName());
        }
    }

    public Floor getFloor() {
        return floor;
    }

    public String getGuideMapId() {
        return guideMapId;
    }

    public String getHomepage() {
        return homepage;
    }

    @Nullable
    @Override
    public Integer getIconResId() {
        // Stores supply no icon resource, only the logo URL returned by getIconUrl.
        return null;
    }

    @Nullable
    @Override
    public String getIconUrl() {
        return getLogoURL();
    }

    public Long getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getImagesURLs() {
        return imagesURLs;
    }

    public List<LocalizedString> getLocalizedDescriptionTitles() {
        return localizedDescriptionTitles;
    }

    public List<LocalizedString> getLocalizedNames() {
        return localizedNames;
    }

    @Nullable
    public String getLogoURL() {
        return logoURL;
    }

    public String getMatchedText() {
        return matchedText;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public int getOfficeTowerFloorId() {
        return officeTowerFloorId;
    }

    public String getPhone() {
        return phone;
    }

    @Nullable
    @Override
    public String getSecondDisplayText() {
        return null;
    }

    public Floor getSecondaryFloor() {
        return secondaryFloor;
    }

    public String getSpaceCode() {
        return spaceCode;
    }

    public List<StoreLocation> getStoreLocations() {
        return storeLocations;
    }

    @Nullable
    @Override
    public String getThirdDisplayText() {
        // The third text is the floor label that FloorNameHelper builds from this store.
        return FloorNameHelper.getStoreFloorString(this);
    }

    /**
     * Uses the same per-call mapping into a new list as getExceptionalOpeningHours, here for the
     * regular opening hours.
     */
    public List<UnformattedOpeningHoursEntity> getUnformattedOpeningHours() {

        UnformattedOpeningHoursMapper mapper = new UnformattedOpeningHoursMapper();

        ArrayList<UnformattedOpeningHoursEntity> openingHours = new ArrayList<>();
        for (UnformattedOpeningHoursDto openingHour : this.unformattedOpeningHours) {
            UnformattedOpeningHoursEntity openingHourEntity = mapper.map(openingHour);

            openingHours.add(openingHourEntity);
        }

        return openingHours;
    }

    public List<UnformattedOpeningHoursDto> getUnformattedOpeningHoursDto() {
        return unformattedOpeningHours;
    }

    public String getVendors() {
        return vendors;
    }

    /**
     * Keeps the locations whose mapVisibility is non-zero, in their stored order. Hidden locations
     * are still returned by getStoreLocations.
     */
    public List<StoreLocation> getVisibleLocations() {
        final List<StoreLocation> visibleLocations = Lists.newArrayList();
        for (StoreLocation storeLocation : storeLocations) {
            if (storeLocation.isVisible()) {
                visibleLocations.add(storeLocation);
            }
        }

        return visibleLocations;
    }

    public boolean isHasLunchMenu() {
        return hasLunchMenu;
    }

    public void setAdditionalFieldOfBusinessIds(List<Integer> additionalFieldOfBusinessIds) {
        this.additionalFieldOfBusinessIds = additionalFieldOfBusinessIds;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExceptionalOpeningHours(List<ExceptionalOpeningHourDto> exceptionalOpeningHours) {
        this.exceptionalOpeningHours = exceptionalOpeningHours;
    }

    public void setFieldOfBusinessId(int fieldOfBusinessId) {
        this.fieldOfBusinessId = fieldOfBusinessId;
    }

    public void setFloor(Floor floor) {
        this.floor = floor;
    }

    public void setGuideMapId(String guideMapId) {
        this.guideMapId = guideMapId;
    }

    public void setHasLunchMenu(boolean hasLunchMenu) {
        this.hasLunchMenu = hasLunchMenu;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setImagesURLs(List<String> imagesURLs) {
        this.imagesURLs = imagesURLs;
    }

    public void setLocalizedDescriptionTitles(List<LocalizedString> localizedDescriptionTitles) {
        this.localizedDescriptionTitles = localizedDescriptionTitles;
    }

    public void setLocalizedNames(List<LocalizedString> localizedNames) {
        this.localizedNames = localizedNames;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public void setMatchedText(String matchedText) {
        this.matchedText = matchedText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

    public void setOfficeTowerFloorId(int officeTowerFloorId) {
        this.officeTowerFloorId = officeTowerFloorId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSecondaryFloor(Floor secondaryFloor) {
        this.secondaryFloor = secondaryFloor;
    }

    public void setSpaceCode(String spaceCode) {
        this.spaceCode = spaceCode;
    }

    public void setStoreLocations(List<StoreLocation> storeLocations) {
        this.storeLocations = storeLocations;
    }

    public void setUnformattedOpeningHours(List<UnformattedOpeningHoursDto> unformattedOpeningHours) {
        this.unformattedOpeningHours = unformattedOpeningHours;
    }

    public void setVendors(String vendors) {
        this.vendors = vendors;
    }

    @Override
    public String toString() {
        // Returns the bare name, which is null for a Store built with the no-argument constructor
        // until setName is called.
        return name;
    }

    @Override
    public int describeContents() {
        // None of the written fields are file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the read order in the private constructor. Adding, removing or
        // moving a field in one place without the other shifts every later read.
        parcel.writeLong(id);
        parcel.writeString(spaceCode);
        parcel.writeString(name);
        // The flag goes as one byte, 1 for true and 0 for false, and is read back as true for any
        // non-zero byte.
        parcel.writeByte(this.hasLunchMenu ? (byte) 1 : 0);
        parcel.writeInt(fieldOfBusinessId);
        // writeList tags each element with its type so that readList can rebuild the Integer
        // values.
        parcel.writeList(additionalFieldOfBusinessIds);
        parcel.writeInt(offerCount);
        parcel.writeInt(officeTowerFloorId);
        parcel.writeString(logoURL);
        parcel.writeString(guideMapId);
        parcel.writeString(matchedText);
        parcel.writeString(email);
        parcel.writeString(phone);
        parcel.writeString(vendors);
        parcel.writeString(description);
        parcel.writeString(descriptionTitle);
        parcel.writeString(homepage);
        // Each floor is written through its own Parcelable code and may be null.
        parcel.writeParcelable(floor, flags);
        parcel.writeParcelable(secondaryFloor, flags);
        // A null string list is written as a -1 length and comes back null from
        // createStringArrayList.
        parcel.writeStringList(imagesURLs);
        parcel.writeStringList(images);
        parcel.writeTypedList(exceptionalOpeningHours);
        parcel.writeTypedList(unformattedOpeningHours);
        parcel.writeTypedList(storeLocations);
        // A null typed list also round-trips as null, so a Store without localized names still
        // falls back to its name in getFilterableTexts after unparceling.
        parcel.writeTypedList(localizedNames);
        parcel.writeTypedList(localizedDescriptionTitles);
    }

    private Store(Parcel parcel) {
        id = parcel.readLong();
        spaceCode = parcel.readString();
        name = parcel.readString();
        hasLunchMenu = parcel.readByte() != 0;
        fieldOfBusinessId = parcel.readInt();
        // readList fills an existing list, so one is created first. A null class loader means the
        // default loader is used, which is enough for Integer.
        additionalFieldOfBusinessIds = new ArrayList<>();
        parcel.readList(additionalFieldOfBusinessIds, null);
        offerCount = parcel.readInt();
        officeTowerFloorId = parcel.readInt();
        logoURL = parcel.readString();
        guideMapId = parcel.readString();
        matchedText = parcel.readString();
        email = parcel.readString();
        phone = parcel.readString();
        vendors = parcel.readString();
        description = parcel.readString();
        descriptionTitle = parcel.readString();
        homepage = parcel.readString();
        // Floor's class loader is passed so the Parcel can locate the Floor creator.
        floor = parcel.readParcelable(Floor.class.getClassLoader());
        secondaryFloor = parcel.readParcelable(Floor.class.getClassLoader());
        imagesURLs = parcel.createStringArrayList();
        images = parcel.createStringArrayList();
        exceptionalOpeningHours = parcel.createTypedArrayList(ExceptionalOpeningHourDto.CREATOR);
        unformattedOpeningHours = parcel.createTypedArrayList(UnformattedOpeningHoursDto.CREATOR);
        storeLocations = parcel.createTypedArrayList(StoreLocation.CREATOR);
        localizedNames = parcel.createTypedArrayList(LocalizedString.CREATOR);
        localizedDescriptionTitles = parcel.createTypedArrayList(LocalizedString.CREATOR);
    }

    /**
     * The marker is not used, and CREATOR passes null for it; this overload gives public access to
     * the private Parcel constructor.
     */
    public Store(Parcel parcel, StoreParcelMarker marker) {
        this(parcel);
    }

    /**
     * Android's static Creator. It builds each Store from a Parcel through the marker constructor
     * and allocates arrays for typed lists.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        public Store createFromParcel(Parcel in) {
            return new Store(in, null);
        }

        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
