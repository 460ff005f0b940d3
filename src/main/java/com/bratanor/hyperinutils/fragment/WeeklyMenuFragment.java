/*
 * Shows one store's weekly lunch menu: logo, name, lunch hours, an expandable description, seven
 * day rows starting at Monday of the current week, and a button that opens the store on the map.
 * newInstance packs the LunchMenu and Locale into the arguments, initFromArgs reads them back,
 * initResources finds the views and icons, and initialize fetches the image loader and the
 * shopping center proxy. onCreateView builds the day rows from lunchMenu and locale, so the
 * arguments must be read before it runs. onViewCreated then fills the header views and wires the
 * expand and map actions.
 */
package com.bratanor.hyperinutils.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.common.base.Strings;
import com.bratanor.bratanor_network.api.ImageLoaderProvider;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.helpers.ButtonHelper;
import com.bratanor.hyperinutils.helpers.DateHelper;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;
import com.bratanor.hyperinutils.models.DailyLunchMenu;
import com.bratanor.hyperinutils.models.LunchMenu;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.view.ExpandablePanel;
import com.percolate.caffeine.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WeeklyMenuFragment extends DefaultBratanorFragment {

    /**
     * These argument keys are shared by newInstance and initFromArgs; changing only one side loses
     * the value.
     */
    private static final String ARG_MENU = "menu";

    private static final String ARG_LOCALE = "locale";

    public LunchMenu lunchMenu;

    public TextView storeNameView;

    public TextView lunchHoursView;

    public TextView descriptionView;

    public TextView weeklyMenusHeaderView;

    public ExpandablePanel descriptionPanel;

    public Button storeLocationButton;

    public View separatorView1;

    public View separatorView2;

    public Drawable expandIcon;

    public Drawable collapseIcon;

    public Drawable mapIcon;

    public DateFormat dateFormat;

    public String lightFontName;

    public String regularFontName;

    public Typeface lightTypeface;

    public Typeface regularTypeface;

    public Locale locale;

    public int currentDayColor;

    public int mapIconColor;

    public int activeDayTextColor;

    public ShoppingCenterProxyInterface shoppingCenterProxy;

    public ImageLoader imageLoader;

    public static WeeklyMenuFragment newInstance(LunchMenu menu, Locale locale) {
        WeeklyMenuFragment fragment = new WeeklyMenuFragment();
        Bundle args = new Bundle();
        // The menu goes in as a Parcelable and the locale as a Serializable, matching the getters
        // used in initFromArgs.
        args.putParcelable(ARG_MENU, menu);
        args.putSerializable(ARG_LOCALE, locale);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initFromArgs(@NonNull Bundle args) {
        super.initFromArgs(args);
        lunchMenu = args.getParcelable(ARG_MENU);
        locale = (Locale) args.getSerializable(ARG_LOCALE);
    }

    @Override
    public void initResources(View view) {
        expandIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_expand_holo_light, null);
        collapseIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_collapse_holo_light, null);
        mapIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_map, null);
        storeNameView = ViewUtils.findViewById(view, R.id.store_name);
        lunchHoursView = ViewUtils.findViewById(view, R.id.lunch_hours);
        descriptionView = ViewUtils.findViewById(view, R.id.description);
        weeklyMenusHeaderView = ViewUtils.findViewById(view, R.id.weekly_menus_header);
        descriptionPanel = ViewUtils.findViewById(view, R.id.description_container);
        storeLocationButton = ViewUtils.findViewById(view, R.id.store_location);
        separatorView1 = ViewUtils.findViewById(view, R.id.separator_1);
        separatorView2 = ViewUtils.findViewById(view, R.id.separator_2);
    }

    @Override
    public void initialize() {
        super.initialize();
        disableAutomaticEventLogging = true;
        imageLoader = ImageLoaderProvider.get(getActivity());
        // The application object must implement CommunicatorInterface, or this cast throws
        // ClassCastException; the proxy it returns serves the map check and navigation in
        // onViewCreated.
        CommunicatorInterface communicator = (CommunicatorInterface) getActivity().getApplicationContext();
        shoppingCenterProxy = communicator.getShoppingCenterProxy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.weekly_lunch_view, container, false);
        lightFontName = getResources().getString(R.string.light_font);
        regularFontName = getResources().getString(R.string.regular_font);
        lightTypeface = Typeface.createFromAsset(getActivity().getAssets(), lightFontName);
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), regularFontName);
        // Day headers are formatted with a pattern from resources, in the locale passed through
        // the arguments.
        dateFormat = new SimpleDateFormat(getString(R.string.lunch_menu_view_date_format), locale);
        Store store = lunchMenu.getStore();
        NetworkImageView imageView = ViewUtils.findViewById(layout, R.id.image);
        String logoURL = store.getLogoURL();
        // A null or empty logo URL shows the placeholder instead of loading an image from the
        // network.
        if (!Strings.isNullOrEmpty(logoURL)) {
            imageView.setImageUrl(logoURL, imageLoader);
        } else {
            imageView.setDefaultImageResId(R.drawable.im_lunch_placeholder);
        }
        currentDayColor = getResources().getColor(R.color.lunch_list_current_day_color);
        mapIconColor = getResources().getColor(R.color.weekly_menu_store_map_icon_color);
        activeDayTextColor = getResources().getColor(R.color.weekly_lunch_active_day_text_color);
        LinearLayout menuContainer = ViewUtils.findViewById(layout, R.id.menu_container);
        // Seven rows are always added, one per loop pass, starting from this week's Monday. When
        // the menu has an entry for the date, date is replaced by the entry's own day before
        // display, and the next row is one day after it; for example, a Monday entry gives a
        // Monday row followed by a Tuesday row. Days with no entry still get a row that shows the
        // date and no menu text.
        Date date = DateHelper.getCurrentWeekMonday();
        for (int counter = 0; counter < 7; counter++) {
            DailyLunchMenu dailyLunchMenu = lunchMenu.getMenuForDay(date);
            if (dailyLunchMenu != null) {
                date = dailyLunchMenu.getDay();
            }
            // attachToRoot is false so the row can be filled and styled before addView places it
            // in the container.
            View itemView = inflater.inflate(R.layout.weekly_lunch_view_menu_template,
                    menuContainer, false);
            TextView textView = ViewUtils.findViewById(itemView, R.id.menu);
            textView.setTypeface(lightTypeface);
            if (dailyLunchMenu != null) {
                textView.setText(dailyLunchMenu.getLunchMenu());
            }
            textView = ViewUtils.findViewById(itemView, R.id.date);
            textView.setTypeface(regularTypeface);
            textView.setText(dateFormat.format(date));
            // Today's row gets the highlight background, and both of its texts switch to the
            // active-day color.
            if (DateUtils.isToday(date.getTime())) {
                ViewUtils.findViewById(itemView, R.id.wrapper).setBackgroundColor(currentDayColor);
                TextView itemMenu = ViewUtils.findViewById(itemView, R.id.menu);
                TextView itemDate = ViewUtils.findViewById(itemView, R.id.date);
                itemMenu.setTextColor(activeDayTextColor);
                itemDate.setTextColor(activeDayTextColor);
            }
            menuContainer.addView(itemView);
            date = DateHelper.addDays(date, 1);
        }
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views come from initResources and typefaces from onCreateView, so both must have run
        // before this point.
        storeNameView.setTypeface(regularTypeface);
        storeNameView.setText(lunchMenu.getStore().getName());
        lunchHoursView.setTypeface(lightTypeface);
        lunchHoursView.setText(lunchMenu.getLunchTime());
        // A TextView only scrolls as a marquee while it is selected, so this matters if the layout
        // sets that ellipsize mode.
        lunchHoursView.setSelected(true);
        descriptionView.setTypeface(lightTypeface);
        descriptionView.setText(lunchMenu.getGeneralInformation());
        weeklyMenusHeaderView.setTypeface(lightTypeface);
        storeLocationButton.setTypeface(lightTypeface);
        // The description's bottom drawable switches between the expand and collapse icons to
        // match the panel state.
        descriptionPanel.setOnExpandListener(new ExpandablePanel.OnExpandListener() {
            @Override
            public void onCollapse(View handle, View content) {
                descriptionView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, expandIcon);
            }

            @Override
            public void onExpand(View handle, View content) {
                descriptionView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, collapseIcon);
            }
        });
        storeLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Map navigation is handed to the proxy together with the hosting activity.
                shoppingCenterProxy.goToMapWithStoreLocation(lunchMenu.getStore(),
                        getDefaultBratanorActivity());
            }
        });
        ButtonHelper.setButtonDrawable(mapIcon, storeLocationButton, lightTypeface, mapIconColor);
        Store store = lunchMenu.getStore();
        // The button and both separators are hidden together when the store has no map location or
        // the floor_map_visible resource is false, so no stray separators remain.
        if (!shoppingCenterProxy.storeHasLocationInMap(store) || !getResources().getBoolean(R.bool.floor_map_visible)) {
            storeLocationButton.setVisibility(View.GONE);
            separatorView1.setVisibility(View.GONE);
            separatorView2.setVisibility(View.GONE);
        }
    }
}
