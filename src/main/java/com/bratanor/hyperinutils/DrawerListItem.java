/*
 * Describes one row of a navigation drawer. Each row has a type that chooses its layout, up to
 * three icon sources, text styling, separator flags, an optional destination Activity, an extras
 * Bundle and a closure. The nested Builder creates an item from a type, or wraps an existing one,
 * and its fluent setters change that item in place. build returns the same instance. getKey and
 * getParam read the first entry of the extras as the item's single parameter.
 */
package com.bratanor.hyperinutils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.common.collect.Iterables;
import com.bratanor.hyperinutils.helpers.Closure;

import java.io.Serializable;
import java.util.Map;

public class DrawerListItem {

    /**
     * Type codes that Builder.create(int) turns into a layout: 0 to 2 share navigation_menu_item,
     * 3 is the plain separator and 4 the separator with text.
     */
    public static final int LEGACY = 0;
    public static final int NORMAL = 1;
    public static final int LANGUAGE_CHANGE = 2;
    public static final int SEPARATOR = 3;
    public static final int SEPARATOR_WITH_TEXT = 4;

    /**
     * Boxed, so setmId and the Builder's id can store null, which getmId then returns.
     */
    public Long id = (long) 0;
    public int type = LEGACY;
    /**
     * Set by Builder.create(int) or layout(...); it stays 0 for an item built directly or for a
     * type outside 0 to 4.
     */
    public int layoutId;
    /**
     * The icon can come from iconDrawable, iconId or iconUrl; each is set by its own Builder.icon
     * overload, and all three start null.
     */
    public Drawable iconDrawable;
    public Integer rightIconResId;
    public Integer iconId;
    public String text;
    public Integer fontRes = R.font.roboto_light;
    public String iconUrl;
    /**
     * Starts as an empty Bundle, but setExtras and the Builder's extras can replace it, even with
     * null; getKey and getParam need it to be non-null.
     */
    public Bundle extras = new Bundle();
    public Class<? extends Activity> destination;
    public boolean topSeparatorVisible = true;
    public boolean fullBottomSeparatorVisible = false;
    public boolean textBottomSeparatorVisible = false;
    public boolean iconHidden = false;
    public boolean textBold = false;
    public boolean textThin = false;
    public Integer textColor;
    public Integer backgroundColor;
    /**
     * Defaults to the menu text color resource; it is read through getIconTintColor.
     */
    public Integer tintedIconColor = R.color.menu_item_text_color;
    public boolean underline = false;
    public Closure<Map<String, Object>> closure;

    public DrawerListItem() {}

    public Long getmId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Integer getRightIconResId() {
        return rightIconResId;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public Integer getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getText() {
        return text;
    }

    public Class<? extends Activity> getDestination() {
        return destination;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Integer getLayoutId() {
        return layoutId;
    }

    public boolean isTopSeparatorVisible() {
        return topSeparatorVisible;
    }

    public boolean isFullBottomSeparatorVisible() {
        return fullBottomSeparatorVisible;
    }

    public boolean isTextBottomSeparatorVisible() {
        return textBottomSeparatorVisible;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public boolean isIconHidden() {
        return iconHidden;
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean isTextThin() {
        return textThin;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getIconTintColor() {
        return tintedIconColor;
    }

    public boolean isUnderline() {
        return underline;
    }

    public Closure<Map<String, Object>> getClosure() {
        return closure;
    }

    public Serializable getParam() {
        // Returns the value stored under the first key. For extras holding only "storeId" mapped
        // to 42, it returns 42; for an empty Bundle, the key is null and so is the result.
        return getKey() != null ? extras.getSerializable(getKey()) : null;
    }

    public String getKey() {
        // Iterables.getFirst returns the null default for an empty key set. With several entries,
        // which key comes first depends on the Bundle's key-set iteration order, so one entry is
        // the only clear case.
        return Iterables.getFirst(extras.keySet(), null);
    }

    public Integer getFontRes() {
        return fontRes;
    }

    public void setDestination(Class<? extends Activity> destination) {
        this.destination = destination;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setmId(Long mId) {
        this.id = mId;
    }

    /**
     * Wraps a single item and returns that same instance from build, so calling a setter after
     * build still changes the built item.
     */
    public static class Builder {

        public DrawerListItem drawerListItem;

        /**
         * For example, SEPARATOR stores type 3 and the full-width separator layout; an unlisted
         * type keeps its value while layoutId stays 0.
         */
        public static Builder create(int type) {
            Builder builder = new Builder();
            builder.drawerListItem = new DrawerListItem();
            builder.drawerListItem.type = type;
            switch (type) {
                case LEGACY:
                case NORMAL:
                case LANGUAGE_CHANGE:
                    builder.drawerListItem.layoutId = R.layout.navigation_menu_item;
                    break;
                case SEPARATOR:
                    builder.drawerListItem.layoutId = R.layout.navigation_menu_full_separator_no_text;
                    break;
                case SEPARATOR_WITH_TEXT:
                    builder.drawerListItem.layoutId = R.layout.navigation_menu_separator;
                    break;
            }
            return builder;
        }

        /**
         * Wraps an existing item without copying it, so the setters change that item in place.
         */
        public static Builder create(DrawerListItem drawerListItem) {
            Builder builder = new Builder();
            builder.drawerListItem = drawerListItem;
            return builder;
        }

        public Builder id(Long id) {
            drawerListItem.setmId(id);
            return this;
        }

        public Builder text(String text) {
            drawerListItem.text = text;
            return this;
        }

        public Builder layout(Integer layoutId) {
            drawerListItem.layoutId = layoutId;
            return this;
        }

        public Builder rightIcon(Integer rightIconResId) {
            drawerListItem.rightIconResId = rightIconResId;
            return this;
        }

        public Builder icon(Drawable icon) {
            drawerListItem.iconDrawable = icon;
            return this;
        }

        public Builder fontRes(Integer fontRes) {
            drawerListItem.fontRes = fontRes;
            return this;
        }

        public Builder icon(int iconResId) {
            drawerListItem.iconId = iconResId;
            return this;
        }

        public Builder icon(String iconUrl) {
            drawerListItem.iconUrl = iconUrl;
            return this;
        }

        public Builder topSeparatorVisibility(boolean visibility) {
            drawerListItem.topSeparatorVisible = visibility;
            return this;
        }

        public Builder fullBottomSeparatorVisibility(boolean visibility) {
            drawerListItem.fullBottomSeparatorVisible = visibility;
            return this;
        }

        public Builder textBottomSeparatorVisibility(boolean visible) {
            drawerListItem.textBottomSeparatorVisible = visible;
            return this;
        }

        public Builder bold(boolean bold) {
            drawerListItem.textBold = bold;
            return this;
        }

        public Builder thin(boolean thin) {
            drawerListItem.textThin = thin;
            return this;
        }

        public Builder destination(Class<? extends Activity> destination) {
            drawerListItem.destination = destination;
            return this;
        }

        public Builder extras(Bundle extras) {
            drawerListItem.extras = extras;
            return this;
        }

        public Builder iconHidden(boolean iconHidden) {
            drawerListItem.iconHidden = iconHidden;
            return this;
        }

        public Builder textColor(Integer textColor) {
            drawerListItem.textColor = textColor;
            return this;
        }

        public Builder backgroundColor(Integer backgroundColor) {
            drawerListItem.backgroundColor = backgroundColor;
            return this;
        }

        public Builder tintedIconColor(Integer tintedIconColor) {
            drawerListItem.tintedIconColor = tintedIconColor;
            return this;
        }

        /**
         * The Boolean is unboxed into a primitive field, so passing null throws a
         * NullPointerException.
         */
        public Builder underline(Boolean underline) {
            drawerListItem.underline = underline;
            return this;
        }

        public Builder closure(Closure<Map<String, Object>> closure) {
            drawerListItem.closure = closure;
            return this;
        }

        public DrawerListItem build() {
            return drawerListItem;
        }

        /**
         * Reads the destination straight from the wrapped item, so it reflects any earlier
         * destination(...) call.
         */
        public Class<? extends Activity> getDestination() {
            return drawerListItem.getDestination();
        }
    }
}
