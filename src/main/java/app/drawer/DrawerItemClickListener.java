/*
 * Handles taps on drawer menu rows. The tapped DrawerListItem may open another activity, and may
 * also run its closure with a parameter map built from the owning fragment. Navigation is done
 * first, and one tap can trigger both.
 */
package app.drawer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.common.base.Strings;
import com.bratanor.app.activity.MainView;
import com.bratanor.app.fragment.DrawerMenuFragment;
import com.bratanor.hyperinutils.DrawerListItem;
import com.percolate.caffeine.ActivityUtils;

import java.util.HashMap;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    public final DrawerMenuFragment fragment;

    public DrawerItemClickListener(DrawerMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold DrawerListItem objects; any other item type fails this cast with
        // ClassCastException.
        DrawerListItem item = (DrawerListItem) parent.getItemAtPosition(position);

        // A null destination or a MainView destination skips navigation, so an item with only a
        // closure still works.
        if (item.getDestination() != null && !MainView.class.equals(item.getDestination())) {
            // Without a key the activity is launched plainly; with a key an explicit Intent is
            // built and carries the item's extras when they are non-null.
            if (Strings.isNullOrEmpty(item.getKey())) {
                ActivityUtils.launchActivity(fragment.activity, item.getDestination(), false);
            } else {
                Intent intent = new Intent(fragment.activity, item.getDestination());

                Bundle extras = item.getExtras();
                if (extras != null) {
                    intent.putExtras(extras);
                }

                fragment.activity.startActivity(intent);
            }
        }

        if (item.getClosure() != null) {
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("context", fragment.getContext());
            parameters.put("progress_aware", fragment.getActivity());
            parameters.put("drawer_layout", fragment.drawerLayout);
            // Only type 2 items get the recreatable entry, which holds the same activity object as
            // progress_aware.
            if (item.getType() == 2) {
                parameters.put("recreatable", fragment.getActivity());
            }
            item.getClosure().execute(parameters);
        }
    }
}
