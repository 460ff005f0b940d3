/*
 * Works with language codes as plain strings: "zh_HK", "zh_CN" or a bare language such as "fr". A
 * chosen code is stored under the "selected-language" preference. The supported set is the default
 * code from R.string.defaultLanguage plus every entry of R.array.otherLanguages, and
 * resolveLanguage falls back inside that set. Applying a code changes the JVM default Locale and
 * pushes a copied Configuration into resources. The static currentLanguage field links
 * applyLanguage to updateLocale. At startup, onApplicationAttach and onAttach decide whether to
 * persist the resolved code or only localize the returned Context, leaving the first choice to
 * showLanguageSelectionIfNeeded.
 */
package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.LocaleList;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.LocalizedSorter;
import com.bratanor.hyperinutils.interfaces.ProgressAware;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Resolves, stores and applies the app's language.
 * The currently active language is resolved from the application preferences in
 * {@link #resolveLanguage(Context)}; {@link #setAndSaveLocale(Context, String)} stores a new selection and applies it.
 */
public class BratanorLanguageHelper {

    /**
     * Request code for the language screen started by showLanguageSelectionIfNeeded; the result of
     * that screen comes back under this code.
     */
    public static final int LANGUAGE_SELECTED = 4253;
    /**
     * Last code passed to applyLanguage; updateLocale does nothing while it is still null.
     */
    public static String currentLanguage = null;

    /**
     * Records the code, then updates the application context's resources. The static field is set
     * even when there is no application context, in which case nothing else happens.
     */
    public static void applyLanguage(Context context, String language){
        currentLanguage = language;
        if(context.getApplicationContext() != null) {
            // Creates and immediately destroys a WebView before the configuration is updated.
            new WebView(context.getApplicationContext()).destroy();
            // Built from the application context, so only app-wide resources change here; the
            // passed context's own resources are left alone.
            Pair<Resources, Configuration> localeConfiguration = buildLocaleConfiguration(context.getApplicationContext(), language);
            localeConfiguration.first.updateConfiguration(localeConfiguration.second, localeConfiguration.first.getDisplayMetrics());
        }
    }

    /**
     * Has side effects before anything is applied: the JVM default Locale, and on API 26+ the
     * default LocaleList, are replaced. The caller then chooses updateConfiguration or
     * createConfigurationContext.
     */
    public static Pair<Resources, Configuration> buildLocaleConfiguration(Context context, String lang) {
        Locale locale = toLocale(lang);
        Configuration configuration;
        Resources resources;

        Locale.setDefault(locale);
        resources = context.getResources();
        // A copy keeps density, orientation and the other settings while leaving the live
        // configuration untouched until the caller applies it.
        configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
        }

        return new Pair<>(resources, configuration);
    }

    /**
     * Besides returning a new Context built from the passed context's configuration, this also
     * switches the application resources through applyLanguage; the passed context itself is not
     * modified.
     */
    public static Context createLocalizedContext(Context context, String language){
        applyLanguage(context, language);
        Pair<Resources, Configuration> localeConfiguration = buildLocaleConfiguration(context, language);
        return context.createConfigurationContext(localeConfiguration.second);
    }

    /**
     * Order: stored code, else device language; an unsupported result falls back to the device
     * language, then to the default. Example: stored "fr" unsupported, device "de" supported gives
     * "de"; if "de" is unsupported too, the default code is returned.
     */
    public static String resolveLanguage(Context context) {
        String language = AppPreferences.getInstance(context).getString("selected-language", getDeviceLanguage());
        if(!isSupportedLanguage(context, language)) {
            String deviceLanguage = getDeviceLanguage();
            // When the code already equals the device language it is known to be unsupported, so
            // it goes straight to the default.
            if(!language.equals(deviceLanguage) && isSupportedLanguage(context, deviceLanguage)) {
                language = deviceLanguage;
            } else {
                language = getShoppingCenterLanguage(context);
            }
        }
        return language;
    }

    /**
     * Only the two Chinese codes get a region and script; any other string is used whole as the
     * language, so a suffix like "_US" is not split off. A null code makes the switch throw
     * NullPointerException.
     */
    public static Locale toLocale(String language) {
        switch (language) {
            case "zh_HK":
                return new Locale.Builder().setLanguage("zh").setRegion("HK").setScript("Hant").build();
            case "zh_CN":
                return new Locale.Builder().setLanguage("zh").setRegion("CN").setScript("Hans").build();
            default:
                return new Locale(language);
        }
    }

    /**
     * Reads the JVM default Locale, which buildLocaleConfiguration overwrites, so after a language
     * is applied this reports that language rather than the device's. Script is checked before
     * country: a Hant script with country CN gives "zh_HK", and Chinese with country TW and no
     * script falls through to "zh_CN".
     */
    public static String getDeviceLanguage() {
        // This local shadows the static currentLanguage; the field is not touched here.
        String currentLanguage = Locale.getDefault().getLanguage();
        if(currentLanguage.equals("zh")) {
            if(Locale.getDefault().getScript().equals("Hans")) {
                currentLanguage = "zh_CN";
            } else if(Locale.getDefault().getScript().equals("Hant")) {
                currentLanguage = "zh_HK";
            } else if(Locale.getDefault().getCountry().equals("CN")) {
                currentLanguage = "zh_CN";
            } else if(Locale.getDefault().getCountry().equals("HK")) {
                currentLanguage = "zh_HK";
            } else {
                currentLanguage = "zh_CN";
            }
        }
        return currentLanguage;
    }

    /**
     * True when the code equals the default or matches any entry of R.array.otherLanguages; the
     * loop runs to the end but the result is the same as stopping at the first match.
     */
    public static boolean isSupportedLanguage(Context context, String language) {
        boolean result = language.equals(getShoppingCenterLanguage(context));
        for (String supported : context.getResources().getStringArray(R.array.otherLanguages)) {
            if(language.equals(supported)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Reads the map keys "context", "recreatable", "progress_aware" and "drawer_layout".
     * "recreatable" may be absent. "progress_aware" must be present whenever the language actually
     * changes. "drawer_layout" must be present unless an activity is recreated. Picking the
     * language already in use only closes the drawer.
     */
    public static Closure<Map<String, Object>> getChangeLanguageClosureForDrawerItem(final String language, final Resettable resettable) {
        return new RecreateHandler() {
            @Override
            public void execute(Map<String, Object> i) {
                Context context = (Context) i.get("context");
                Recreatable activity = (Recreatable) i.get("recreatable");
                ProgressAware progressAware = (ProgressAware) i.get("progress_aware");

                if (!getLanguageInUse(context).equals(language)) {
                    progressAware.progressStarted();
                    setAndSaveLocale(context, language);

                    // Runs after the new locale is saved and applied, so whatever onInitialized
                    // resumes finds the new resources in place.
                    resettable.reset(context);
                    if(activity != null) {
                        activity.recreate();
                        // On this branch progressEnded is not called here; the listener registered
                        // after recreate() receives this handler.
                        activity.addRecreateListener(new ProgressDrawerRecreateListener(this));
                    } else {
                        progressAware.progressEnded();
                        DrawerLayout drawer = (DrawerLayout) i.get("drawer_layout");
                        drawer.closeDrawers();
                    }
                } else {
                    DrawerLayout drawer = (DrawerLayout) i.get("drawer_layout");
                    drawer.closeDrawers();
                }
            }
        };
    }

    /**
     * Saves the code first, then returns a localized Context; the application resources are
     * switched as well via createLocalizedContext.
     */
    static public Context getContextAndSetAndSaveLocale(Context context, String language) {
        String savedLanguage = language;

        AppPreferences appPreferences = AppPreferences.getInstance(context.getApplicationContext());
        appPreferences.putString("selected-language", savedLanguage);

        return createLocalizedContext(context, language);
    }

    /**
     * The Chinese codes use app strings; any other code is named in its own language and each word
     * capitalized, e.g. "de" gives "Deutsch" and "fr" gives "Français".
     */
    public static String getDisplayName(Context context, String language) {
        String theNiceName;
        switch (language) {
            case "zh_HK":
                theNiceName = context.getString(R.string.traditional_chinese);
                break;
            case "zh_CN":
                theNiceName = context.getString(R.string.simplified_chinese);
                break;
            default:
                Locale locale = new Locale(language);
                theNiceName = locale.getDisplayName(locale);
                theNiceName = WordUtils.capitalize(theNiceName);
                break;
        }

        return theNiceName;
    }

    public static Drawable getLanguageFlag(Context context, String language) {
        Drawable flagDrawable = ContextCompat.getDrawable(context, R.drawable.empty);
        return flagDrawable;
    }

    /**
     * The stored code wins and is not checked for support. resolveLanguage is evaluated on every
     * call anyway, because it is the default argument.
     */
    public static String getLanguageInUse(Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context.getApplicationContext());
        String language = appPreferences.getString("selected-language", resolveLanguage(context));
        return language;
    }

    public static Locale getLocaleInUse(Context context) {
        return toLocale(getLanguageInUse(context));
    }

    /**
     * Reads the "lang#country#variant" string written by storeMostCompatibleSystemLocale. If it is
     * absent or empty, the first adjusted default locale is used instead.
     */
    public static Locale getMostCompatibleSystemLocale(Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        String locale = appPreferences.getString("system-language", null);
        if(Strings.isNullOrEmpty(locale)) {
            return LocaleListCompat.getAdjustedDefault().get(0);
        } else {
            // A positive limit keeps trailing empty parts: "en#GB#" splits into "en", "GB" and "",
            // so the array always has three entries when the stored format holds.
            String[] split = locale.split("#", 3);
            return new Locale(split[0], split[1], split[2]);
        }
    }

    /**
     * Default code first, then the array as is; duplicates are not removed, so a size of 1 means
     * the array is empty.
     */
    public static ArrayList<String> getPossibleLanguages(Context context) {
        ArrayList<String> languages = new ArrayList<>();
        languages.add(getShoppingCenterLanguage(context));
        languages.addAll(Arrays.asList(context.getResources().getStringArray(R.array.otherLanguages)));
        return languages;
    }

    /**
     * Always supported, and the last fallback of resolveLanguage.
     */
    public static String getShoppingCenterLanguage(Context context) {
        return context.getString(R.string.defaultLanguage);
    }

    public static Locale getShoppingCenterLocale(Context context) {
        return toLocale(getShoppingCenterLanguage(context));
    }

    /**
     * Chooses the sorter from the language in use; a new instance is created on each call.
     */
    public static LocalizedSorter getSorter(Context context) {
        switch (getLanguageInUse(context)) {
            case "zh_HK":
                return new StrokeSorter(context);
            case "zh_CN":
                return new PinyinSorter(context);
            default:
                return new AlphabeticalSorter(context);
        }
    }

    /**
     * Null means no code has been saved yet; the startup and selection methods use this null to
     * detect a first launch.
     */
    public static String getStoredLanguage(Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context.getApplicationContext());
        String language = appPreferences.getString("selected-language", null);
        return language;
    }

    /**
     * Uses the system locale captured at startup rather than the app's chosen language;
     * notification channel names are resolved through this context.
     */
    public static Context getSystemLocaleContext(Context context) {
        Locale systemLocale = getMostCompatibleSystemLocale(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(systemLocale);
        return context.createConfigurationContext(config);
    }

    /**
     * applyLanguage updates the application resources; the lines after it also update the passed
     * context's resources, e.g. an activity's. With an application context the same resources are
     * updated twice.
     */
    public static void updateResources(Context context, String language){
        applyLanguage(context, language);
        Pair<Resources, Configuration> localeConfiguration = buildLocaleConfiguration(context, language);
        localeConfiguration.first.updateConfiguration(localeConfiguration.second, localeConfiguration.first.getDisplayMetrics());
    }

    /**
     * The system locale is stored before anything changes the default locales, so it reflects the
     * device. With no saved code and more than one possible language, the context is localized
     * without saving, leaving the choice open. Otherwise the resolved code is saved. Example: a
     * single-language build saves its code on the first launch.
     */
    public static Context onApplicationAttach(Context context) {
        storeMostCompatibleSystemLocale(context);
        String language = resolveLanguage(context);
        if(getStoredLanguage(context) == null) {
            if(getPossibleLanguages(context).size() != 1){
                return createLocalizedContext(context, language);
            }
        }

        return getContextAndSetAndSaveLocale(context, language);
    }

    /**
     * Same decision as onApplicationAttach but without capturing the system locale; lookups go
     * through the application context.
     */
    public static Context onAttach(Context context) {
        String language = resolveLanguage(context.getApplicationContext());

        if(getStoredLanguage(context.getApplicationContext()) == null) {
            if(getPossibleLanguages(context.getApplicationContext()).size() != 1){
                return createLocalizedContext(context, language);
            }
        }

        return getContextAndSetAndSaveLocale(context, language);
    }

    /**
     * Saves before updating resources, so getLanguageInUse already returns the new code during the
     * update.
     */
    public static void setAndSaveLocale(Context context, String language) {
        AppPreferences appPreferences = AppPreferences.getInstance(context.getApplicationContext());
        appPreferences.putString("selected-language", language);
        updateResources(context, language);
    }

    /**
     * Acts only when no code is saved. It starts the change-language screen when there are several
     * languages and the boolean resource allows it, then returns true. Otherwise it saves the
     * resolved code and returns false. The Application must implement CommunicatorInterface, or
     * the cast throws ClassCastException.
     */
    public static boolean showLanguageSelectionIfNeeded(Activity forResult) {
        if(getStoredLanguage(forResult) == null) {
            if(getPossibleLanguages(forResult).size() > 1 && forResult.getResources().getBoolean(R.bool.should_show_initial_language_selection)) {
                Class changeLanguageClass = ((CommunicatorInterface)forResult.getApplicationContext()).getChangeLanguageClass();
                Intent intent = new Intent(forResult, changeLanguageClass);
                forResult.startActivityForResult(intent, LANGUAGE_SELECTED);
                return true;
            } else {
                String language = resolveLanguage(forResult);
                BratanorLanguageHelper.setAndSaveLocale(forResult, language);
            }
        }
        return false;
    }

    /**
     * Stored as language, country and variant joined by '#', e.g. "en#GB#" when the variant is
     * empty.
     */
    public static void storeMostCompatibleSystemLocale(Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        Locale mainLocale = LocaleListCompat.getAdjustedDefault().get(0);
        String currentLanguage = mainLocale.getLanguage();
        String currentCountry = mainLocale.getCountry();
        String currentVariant = mainLocale.getVariant();

        String userSpecificStorageKey = "system-language";
        appPreferences.putString(userSpecificStorageKey, currentLanguage +"#"+ currentCountry +"#"+ currentVariant);
    }

    /**
     * The fresh Configuration overrides only the locale. ContextThemeWrapper throws
     * IllegalStateException if this runs after its resources or assets were first requested.
     */
    public static void updateLocale(ContextThemeWrapper context) {
        if(currentLanguage != null) {
            Locale locale = toLocale(currentLanguage);
            Locale.setDefault(locale);

            Configuration config = new Configuration();
            config.setLocale(locale);

            context.applyOverrideConfiguration(config);
        }
    }

    /**
     * Reapplies the language in use, both app-wide and to the given context's resources.
     */
    public static void updateLocaleOnRunningActivity(Context context) {
        String language = getLanguageInUse(context);
        updateResources(context, language);
    }

    /**
     * The drawer action that changes the language and may recreate the activity.
     */
    public interface RecreateHandler extends Closure<Map<String, Object>> {
    }

    public interface RecreateListener extends Serializable {
        void onRecreateFinished(Map<String, Object> in);
    }

    /**
     * The drawer closure calls recreate() first, then addRecreateListener.
     */
    public interface Recreatable {
        void addRecreateListener(RecreateListener listener);
        void recreate();
    }

    /**
     * Cached data that a language change drops; the work waiting for it then goes on.
     */
    public abstract static class Resettable implements Serializable {
        /**
         * reset passes false for both flags.
         */
        public abstract void destroyCache(boolean isLaunch, boolean isChangeOnLaunch);

        public abstract void onInitialized();

        public void reset(Context context) {
            destroyCache(false, false);
            onInitialized();
        }
    }

}
