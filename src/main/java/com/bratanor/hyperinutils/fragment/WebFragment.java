/*
 * Shows one URL in a WebView with optional back and forward menu items, and swaps the toolbar
 * title while the page is on screen. The Builder checks the URL and copies the title, listeners,
 * control visibility and log event name into the fragment's public fields before it is attached.
 * Loading starts in onCreateOptionsMenu: the menu is inflated and stored, the WebView client is
 * installed, and then the URL is loaded, so the client callbacks can update the stored menu items.
 * onViewCreated saves the existing toolbar title, onResume shows this page's title, and onPause
 * puts the saved one back.
 */
package com.bratanor.hyperinutils.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.utils.WebViewClientFactory;
import com.bratanor.hyperinutils.utils.WebViewUrlHandler;
import com.percolate.caffeine.ViewUtils;

import java.security.InvalidParameterException;

import org.jetbrains.annotations.NotNull;

public class WebFragment extends DefaultBratanorFragment {

    public WebView mWebView;

    /**
     * Gates the history callbacks: unless this is true, back and forward items are never enabled
     * or disabled; build() sets it to true.
     */
    public boolean mHasGoBackMenu;

    public Closure<WebView> mOnPageLoadListener;

    public String mAppName;

    /**
     * Decides only whether the back and forward items are shown; whether they are enabled follows
     * the WebView history.
     */
    public boolean mControlsVisible;

    public Menu mOptionsMenu;

    public String mUrl;

    /**
     * Toolbar text that was showing before this fragment, captured in onViewCreated and restored
     * in onPause.
     */
    public String mToolbarTitle;

    /**
     * Title shown in the toolbar while resumed; a null or empty value is replaced by the app name
     * in onViewCreated.
     */
    public String mTitle;

    public Closure<WebView> mOnPauseListener;

    public Closure<WebView> mOnPageLoadErrorListener;

    /**
     * Set in onPause and cleared in onResume; while it is true, history callbacks leave the menu
     * items untouched.
     */
    public boolean mPaused;

    @Override
    public void initResources(View view) {
        mWebView = ViewUtils.findViewById(view, R.id.web_view);
        mAppName = getActivity().getResources().getString(R.string.app_name);
    }

    public void loadUrl() {
        WebViewUrlHandler.INSTANCE.loadUrl(mWebView, mUrl);
    }

    @Override
    public void logEvent() {
        Bundle parameters = new Bundle();
        String eventName = logEventName;
        // With no custom event name, the event is named after the runtime class, so a subclass
        // logs its own name, and it carries Title and Url; with a custom name the bundle is sent
        // empty.
        if (eventName == null) {
            eventName = getClass().getSimpleName();
            parameters.putString("Title", mTitle);
            parameters.putString("Url", mUrl);
        }
        mFirebaseAnalytics.logEvent(eventName, parameters);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called, and that method is where the page load
        // begins.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the activity or other fragments, so only this
        // fragment's items remain.
        menu.clear();
        inflater.inflate(R.menu.web_view_menu, menu);
        mOptionsMenu = menu;
        // Navigation buttons start disabled; their visibility follows the controls setting
        mOptionsMenu.findItem(R.id.back).setEnabled(false);
        mOptionsMenu.findItem(R.id.back).setVisible(mControlsVisible);
        mOptionsMenu.findItem(R.id.forward).setEnabled(false);
        mOptionsMenu.findItem(R.id.forward).setVisible(mControlsVisible);
        // The client is installed before loadUrl so the callbacks of the first load are handled,
        // and after mOptionsMenu is set because those callbacks read it.
        setWebViewClientForControls();
        loadUrl();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_fragment, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning true marks the item as consumed; any other id goes to the superclass.
        if (id == R.id.back) {
            mWebView.goBack();
            return true;
        }
        if (id == R.id.forward) {
            mWebView.goForward();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        // The pause listener runs before stopLoading, while the WebView is still in its current
        // state.
        if (mOnPauseListener != null) {
            mOnPauseListener.execute(mWebView);
        }
        mWebView.stopLoading();
        // Puts back the toolbar text captured in onViewCreated.
        TextView toolbarTitle = ViewUtils.findViewById(getActivity(), R.id.toolbar_title);
        toolbarTitle.setText(mToolbarTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        TextView toolbarTitle = ViewUtils.findViewById(getActivity(), R.id.toolbar_title);
        toolbarTitle.setText(mTitle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Strings.isNullOrEmpty(mTitle)) {
            mTitle = mAppName;
        }
        // The current toolbar text is saved before it is overwritten so that onPause can restore
        // it.
        TextView toolbarTitle = ViewUtils.findViewById(getActivity(), R.id.toolbar_title);
        mToolbarTitle = toolbarTitle.getText().toString();
        toolbarTitle.setText(mTitle);
    }

    public void setWebViewClientForControls() {
        WebViewClientFactory.setupWebView(mWebView, new WebViewClientFactory.WebViewClientHandler() {
            @Override
            public void onBackChanged(@NotNull final WebView view, boolean canGoBack) {
                // Skipped while paused or when the back-menu flag is off; mOptionsMenu is already
                // set because this client is installed from onCreateOptionsMenu.
                if (!mPaused && mHasGoBackMenu) {
                    mOptionsMenu.findItem(R.id.back).setEnabled(canGoBack);
                }
            }

            @Override
            public void onError(@NotNull WebView view, int errorCode) {
                // Only a host lookup failure with a registered error listener goes to that
                // listener; any other error code, or a lookup failure with no listener, replaces
                // the content of the web_view container with a NoConnectionFragment.
                if (errorCode == android.webkit.WebViewClient.ERROR_HOST_LOOKUP) {
                    if (mOnPageLoadErrorListener != null) {
                        mOnPageLoadErrorListener.execute(view);
                        return;
                    }
                }
                getFragmentManager().beginTransaction().replace(R.id.web_view, new NoConnectionFragment()).commit();
            }

            @Override
            public void onForwardChanged(@NotNull WebView view, boolean canGoForward) {
                if (!mPaused && mHasGoBackMenu) {
                    mOptionsMenu.findItem(R.id.forward).setEnabled(canGoForward);
                }
            }

            @Override
            public void pageLoadFinished(@NotNull WebView view) {
                if (null != mOnPageLoadListener) {
                    mOnPageLoadListener.execute(view);
                }
            }

            // Load start and progress changes are ignored.
            @Override
            public void pageLoadStarted(@NotNull WebView webView) {}

            @Override
            public void onProgressChanged(int newProgress) {}
        });
    }

    /**
     * Collects settings before a fragment exists; showControls defaults to true, so the controls
     * appear unless hideControls is called.
     */
    public static class Builder {

        public String title;

        public String url;

        public Closure<WebView> onPageLoadListener;

        public Closure<WebView> onPauseListener;

        public boolean showControls = true;

        public String logEventName;

        public Closure<WebView> onPageLoadErrorListener;

        /**
         * Rejects a null or empty url with InvalidParameterException; a null title leaves mTitle
         * null, which onViewCreated turns into the app name.
         */
        public WebFragment build() {
            if (Strings.isNullOrEmpty(url)) {
                throw new InvalidParameterException("Cannot open empty or null url");
            }
            WebFragment fragment = new WebFragment();
            fragment.mUrl = url;
            if (null != title) {
                fragment.mTitle = title;
            }
            fragment.mOnPageLoadListener = onPageLoadListener;
            fragment.mOnPauseListener = onPauseListener;
            fragment.mControlsVisible = showControls;
            fragment.mHasGoBackMenu = true;
            fragment.logEventName = logEventName;
            return fragment;
        }

        public Builder hideControls() {
            showControls = false;
            return this;
        }

        public Builder logEventName(String logEventName) {
            this.logEventName = logEventName;
            return this;
        }

        public Builder onPageLoadErrorListener(Closure<WebView> onPageLoadErrorListener) {
            this.onPageLoadErrorListener = onPageLoadErrorListener;
            return this;
        }

        public Builder onPageLoadListener(Closure<WebView> onPageLoadListenerValue) {
            this.onPageLoadListener = onPageLoadListenerValue;
            return this;
        }

        public Builder onPauseListener(Closure<WebView> onPauseListenerValue) {
            this.onPauseListener = onPauseListenerValue;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Applies the builder's settings to an existing fragment, which may be a subclass, after
         * the same url check; a null title keeps the fragment's existing mTitle.
         */
        public WebFragment build(WebFragment fragment) {
            if (Strings.isNullOrEmpty(url)) {
                throw new InvalidParameterException("Cannot open empty or null url");
            }
            fragment.mUrl = url;
            if (null != title) {
                fragment.mTitle = title;
            }
            fragment.mOnPageLoadListener = onPageLoadListener;
            fragment.mOnPauseListener = onPauseListener;
            fragment.mOnPageLoadErrorListener = onPageLoadErrorListener;
            fragment.mControlsVisible = showControls;
            fragment.logEventName = logEventName;
            return fragment;
        }
    }
}
