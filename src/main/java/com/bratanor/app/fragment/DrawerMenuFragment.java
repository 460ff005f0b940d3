/*
 * A drawer fragment that shows menu items taken from the current shopping center and, when
 * enabled, a search bar with a tinted icon. The items can only be filled in once two things have
 * happened: the view is created and a shopping center response arrives. Whichever of these comes
 * second fills the adapter and refreshes the options menu, using the responseReceived flag as a
 * handshake. Item clicks and search actions are passed to separate listener classes, which get
 * this fragment.
 */
package com.bratanor.app.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bratanor.app.R;
import com.bratanor.app.ShoppingCenterProxy;
import com.bratanor.app.activity.BratanorActivity;
import com.bratanor.app.adapter.DrawerListAdapter;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.percolate.caffeine.MiscUtils;
import com.percolate.caffeine.ViewUtils;

import app.drawer.DrawerToggle;
import app.drawer.DrawerItemClickListener;
import app.drawer.SearchEditorActionListener;

import java.util.ArrayList;

/**
 * Fragment for Drawer menu. This menu is on the right side of the screen and has optional search.
 *
 */
public class DrawerMenuFragment extends DefaultBratanorFragment {
    /**
     * Bound in initResources from the inflated drawer layout.
     */
    public ListView listView;
    public DrawerListAdapter drawerListAdapter;
    /**
     * Supplies the menu items and the search bar setting; obtained in initialize from the
     * application context.
     */
    public ShoppingCenterProxy shoppingCenterProxy;
    /**
     * Starts with the base class's shopping center in onCreate and is replaced by each listener
     * response.
     */
    public ShoppingCenter shoppingCenter;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public BratanorActivity activity;
    public InputMethodManager inputMethodManager;

    public EditText searchBar;
    public View searchContainer;
    public String secondaryFont;

    public Drawable searchIcon;
    /**
     * Applied with SRC_ATOP, so it recolors the icon's opaque pixels and keeps its transparency.
     */
    public int searchIconColor;

    // set by whichever runs first, the shopping center listener or onViewCreated; the second one fills the menu
    public boolean responseReceived = false;
    public View view;

    public DrawerMenuFragment() {}

    /**
     * Each call returns a new listener. It always stores the new center, but fills the menu only
     * if onViewCreated has already run, because the adapter and activity are set there.
     */
    public ShoppingCenterListener getShoppingCenterListener() {
        return new ShoppingCenterListener() {
            @Override
            public void onResponse(ShoppingCenter newShoppingCenter) {
                shoppingCenter = newShoppingCenter;
                if (responseReceived) {
                    drawerListAdapter.addItems(shoppingCenterProxy.getMenuItems(shoppingCenter));
                    activity.invalidateOptionsMenu();
                } else {
                    responseReceived = true;
                }
            }
        };
    }

    /**
     * Reads views and resources from the inflated layout; the search icon and color are used later
     * in onViewCreated.
     */
    @Override
    public void initResources(View view) {
        listView = ViewUtils.findViewById(view, R.id.right_drawer_list);
        searchBar = ViewUtils.findViewById(view, R.id.search_bar);
        searchContainer = ViewUtils.findViewById(view, R.id.search_container);
        secondaryFont = getResources().getString(R.string.secondary_font);
        searchIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search, null);
        searchIconColor = getResources().getColor(R.color.search_icon_color);
    }

    @Override
    public void initialize() {
        super.initialize();
        shoppingCenterProxy = ShoppingCenterProxy.getInstance(getContext().getApplicationContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context to get the keyboard service, so it does not hold on to the
        // activity.
        inputMethodManager = (InputMethodManager)getActivity().getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        shoppingCenter = getShoppingCenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.drawer_menu, container, false);
        return view;
    }

    /**
     * Detaches the reused view by clearing its parent's children, so the same view can be added to
     * a new container later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Typeface.createFromAsset(getActivity().getAssets(), secondaryFont);

        // Requires the host to be a BratanorActivity; the cast throws otherwise.
        activity = (BratanorActivity) getActivity();
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        toolbar = getDefaultBratanorActivity().getToolbar();

        // Starts empty; items are added below and again when the handshake completes.
        drawerListAdapter = new DrawerListAdapter(activity.getApplicationContext(), new ArrayList<>());

        DrawerToggle actionBarDrawerToggle = new DrawerToggle(this, activity, drawerLayout,
                toolbar, R.string.drawer_open, R.string.drawer_close);

        // Without a drawer layout, the list gets no adapter, items or click listener, though the
        // handshake below still runs.
        if (drawerLayout != null) {
            drawerLayout.setDrawerListener(actionBarDrawerToggle);
            listView.setAdapter(drawerListAdapter);
            drawerListAdapter.addItems(shoppingCenterProxy.getMenuItems(shoppingCenter));
            listView.setOnItemClickListener(new DrawerItemClickListener(this));
        }

        searchContainer.setVisibility(shoppingCenterProxy.isDrawerSearchBarVisible() ? View.VISIBLE : View.GONE);
        // The icon is only prepared when the search bar is shown.
        if (searchContainer.getVisibility() == View.VISIBLE) {
            searchBar.setTypeface(Fonts.fonts(getActivity()).getLight());
            searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));

            // fit the icon in the search pane
            Bitmap b1 = ((BitmapDrawable) searchIcon).getBitmap();
            // 36 dp converted to pixels for the current screen, used for both width and height so
            // the icon stays square.
            int size = MiscUtils.dpToPx(getActivity(), 36);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(b1, size, size, true);
            Drawable searchIconScaled = new BitmapDrawable(getActivity().getResources(), scaledBitmap);
            searchIconScaled.setColorFilter(searchIconColor, PorterDuff.Mode.SRC_ATOP);

            searchBar.setCompoundDrawablesWithIntrinsicBounds(searchIconScaled, null, null, null);
        }

        // Second half of the handshake: if the listener already stored a response, the menu is
        // filled from it now; otherwise the flag tells the listener to fill it later.
        if (responseReceived) {
            drawerListAdapter.addItems(shoppingCenterProxy.getMenuItems(shoppingCenter));
            activity.invalidateOptionsMenu();
        } else {
            responseReceived = true;
        }
    }

}
