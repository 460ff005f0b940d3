/*
 * Base fragment that runs a fixed setup order, logs a screen event to Firebase Analytics, and
 * forwards toolbar, back-button, permission, locale and shopping-center calls to a host
 * DefaultBratanorActivity. onCreate calls initialize, then initFromArgs when arguments exist, then
 * initializeAfterArgs; onViewCreated calls initResources and logs the event if the fragment is
 * marked visible. setTitle replaces the toolbar title and keeps the old one, which is put back on
 * pause or when the fragment stops being visible. Subclasses override the init hooks and may set
 * the log name and bundle in initialize.
 */
package com.bratanor.hyperinutils.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.models.ShoppingCenter;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/**
 * Simple fragment base class that contains sensible defaults for most default fragments.
 */
public class DefaultBratanorFragment
        extends Fragment {

    /**
     * Event name to log; null falls back to the class's simple name.
     */
    public String logEventName=null;
    public Bundle logEventBundle=new Bundle();
    /**
     * When true, logEvent does nothing.
     */
    public boolean disableAutomaticEventLogging=false;

    /**
     * Set by setTitle; both restore paths act only when it is true.
     */
    public boolean titleOverridden=false;
    public String savedTitle;

    /**
     * This args member is always guaranteed to not be null
     */
    public Bundle args = new Bundle();

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * To be implemented by subclasses. Default implementation does nothing
     */
    public void initResources(View root) {
    }

    /**
     * Called only when the fragment has arguments, after initialize and before
     * initializeAfterArgs.
     */
    public void initFromArgs(@NonNull Bundle args) {}

    /**
     * Runs whether or not arguments were given, after them when they exist.
     */
    public void initializeAfterArgs() {
    }

    /**
     * Must run before logEvent, which uses mFirebaseAnalytics; subclasses that override it call
     * super first.
     */
    public void initialize() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
    }

    public void logEvent() {
        if (!disableAutomaticEventLogging) {
            // For example EmptyViewFragment sets its own name, while a subclass that sets none
            // logs under its class's simple name.
            String eventName = logEventName != null ? logEventName : this.getClass().getSimpleName();

            mFirebaseAnalytics.logEvent(eventName,logEventBundle);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initResources(view);
        // Logs only when the fragment is marked visible; a page shown later logs from
        // setUserVisibleHint instead.
        if (getUserVisibleHint()) {
            logEvent();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the arguments are read, so the argument hooks can use what it set up.
        initialize();

        Bundle args = getArguments();
        if (args != null) {
            this.args = args;
            initFromArgs(args);
        }
        initializeAfterArgs();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving view puts back the title saved by setTitle.
        if (this.titleOverridden && !isVisibleToUser) {
            this.getToolBarTitle().setText(savedTitle);
        }

        // Becoming visible while resumed logs the event; the isResumed check keeps the call from
        // reaching logEvent before onCreate has run initialize.
        if (isVisibleToUser && this.isResumed()) {
            logEvent();
        }
    }

    public void restoreTitle() {
        if (this.titleOverridden) {
           this.getToolBarTitle().setText(savedTitle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Puts the saved toolbar title back whenever the fragment leaves the foreground.
        restoreTitle();
    }

    public TextView getToolBarTitle() {
        return getDefaultBratanorActivity().getToolBarTitle();
    }

    public String getActivityToolBarTitleText() {
        return getDefaultBratanorActivity().getToolbarTitleText();
    }

    public void setTitle(String text) {
        this.titleOverridden = true;
        // Saves the current title first so restoreTitle and setUserVisibleHint can put it back.
        this.savedTitle=getActivityToolBarTitleText();
        this.getToolBarTitle().setText(text);
    }

    public void runWithRequiredPermission(String permission, String rationale, Closure<Void> onPermissionGranted, Closure<Void> onPermissionPermanentlyDenied) {
        getDefaultBratanorActivity().runWithRequiredPermission(permission, rationale, onPermissionGranted, onPermissionPermanentlyDenied);
    }

    public void runWithRequiredPermissions(List<String> permissions, String rationale, Closure<Void> onPermissionGranted, Closure<Void> onPermissionPermanentlyDenied) {
        getDefaultBratanorActivity().runWithRequiredPermissions(permissions, rationale, onPermissionGranted, onPermissionPermanentlyDenied);
    }

    /**
     * Returns null when detached, so every delegating method below throws NullPointerException if
     * called then; a host that is not a DefaultBratanorActivity throws ClassCastException.
     */
    public DefaultBratanorActivity getDefaultBratanorActivity() throws ClassCastException {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return (DefaultBratanorActivity) activity;
        }
        return null;
    }

    public Pair<List<String>, Boolean> checkPermissionsGranted(List<String> permissions) {
        return getDefaultBratanorActivity().checkPermissionsGranted(permissions);
    }

    public void enableBackButton() {
        getDefaultBratanorActivity().enableBackButton();
    }

    public void disableBackButton() {
        getDefaultBratanorActivity().disableBackButton();
    }

    public void showBackButton() {
        getDefaultBratanorActivity().showBackButton();
    }

    public void hideBackButton() {
        getDefaultBratanorActivity().hideBackButton();
    }

    public void showBackButtonWithoutIcon() {
        getDefaultBratanorActivity().showBackButtonWithoutIcon();
    }

    public void hideBackButtonWithLogo() {
        getDefaultBratanorActivity().hideBackButtonWithLogo();
    }

    public Locale getActiveLocale() {
        return getDefaultBratanorActivity().getActiveLocale();
    }

    public ShoppingCenter getShoppingCenter() {
        return getDefaultBratanorActivity().getShoppingCenter();
    }

    public String getShoppingCenterLanguageCode() {
        return getDefaultBratanorActivity().getShoppingCenterLanguageCode();
    }

    public Locale getShoppingCenterLocale() {
        return getDefaultBratanorActivity().getShoppingCenterLocale();
    }

}
