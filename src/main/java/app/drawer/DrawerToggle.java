/*
 * Ties drawer events to the DrawerMenuFragment's fields, so its inputMethodManager, searchBar,
 * drawerListAdapter, shoppingCenterProxy and activity must be set before the drawer first moves.
 */
package app.drawer;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bratanor.app.fragment.DrawerMenuFragment;

/**
 * Drawer toggle that clears the search field when the drawer closes and reloads the
 * menu items when it opens.
 */
public class DrawerToggle extends ActionBarDrawerToggle {

    public final DrawerMenuFragment fragment;

    public DrawerToggle(DrawerMenuFragment fragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View view) {
        // Calling super first keeps ActionBarDrawerToggle's own indicator handling intact.
        super.onDrawerClosed(view);

        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchBar.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        fragment.searchBar.setText(null);

        // Invalidating on both close and open makes the activity rebuild its options menu for the
        // new drawer state.
        fragment.activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);

        // Each open fetches the menu items for the fragment's shoppingCenter again and passes them
        // to the adapter.
        fragment.drawerListAdapter.addItems(fragment.shoppingCenterProxy.getMenuItems(fragment.shoppingCenter));

        fragment.activity.invalidateOptionsMenu();
    }
}
