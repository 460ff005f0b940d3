package ui.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bratanor.app.activity.SearchResultView;

/**
 * Editor action listener - starts searching when the user hits the keyboard's search action.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchResultView searchView;

    public SearchEditorActionListener(SearchResultView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, leaving them to the editor's default handling.
        boolean handled = false;
        // If the user hits the search action, assume a search is intended
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Hide the software keyboard as user no longer intends to type
            searchView.inputMethodManager.hideSoftInputFromWindow(
                    searchView.searchBar.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            // Get the searched text
            searchView.searchWord = searchView.searchBar.getText().toString();

            // Perform the search
            searchView.performSearch();
            // Returning true consumes the search action.
            handled = true;
        }
        return handled;
    }
}
