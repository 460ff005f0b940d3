/*
 * Turns the keyboard's search action in the drawer's search field into a launch of
 * SearchResultView, passing the typed text under the key searchWord.
 */
package app.drawer;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bratanor.app.activity.SearchResultView;
import com.bratanor.app.fragment.DrawerMenuFragment;
import com.percolate.caffeine.ActivityUtils;

import java.util.HashMap;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final DrawerMenuFragment fragment;

    public SearchEditorActionListener(DrawerMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed; returning false for other actions lets the system
        // apply its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchBar.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The text is used as typed, without trimming, so an empty field still opens the
            // result screen with an empty word.
            String searchWord = fragment.searchBar.getText().toString();

            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("searchWord", searchWord);

            ActivityUtils.launchActivity(
                    fragment.getActivity(),
                    SearchResultView.class,
                    false,
                    parameters
            );

            return true;
        }
        return false;
    }
}
