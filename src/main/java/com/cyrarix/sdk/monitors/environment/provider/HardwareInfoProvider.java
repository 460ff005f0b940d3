/*
 * Builds a HardwareInfo from two parts: feature flags asked of the PackageManager, and a screen
 * description read from the default display and from string resources. get is the only entry point
 * and reads fresh values on each call, holding nothing but the Context between calls.
 */
package com.cyrarix.sdk.monitors.environment.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.cyrarix.sdk.R;
import com.cyrarix.sdk.monitors.environment.model.HardwareFeatures;
import com.cyrarix.sdk.monitors.environment.model.HardwareInfo;
import com.cyrarix.sdk.monitors.environment.model.ScreenInfo;

public class HardwareInfoProvider implements Provider2<HardwareInfo> {

    public final Context context;

    public HardwareInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public HardwareInfo get() {
        final PackageManager manager = context.getPackageManager();
        // Each flag only says whether the system declares that feature; no sensor or camera is
        // opened.
        final HardwareFeatures.Builder builder = new HardwareFeatures.Builder()
                .nfc(manager.hasSystemFeature(PackageManager.FEATURE_NFC))
                .bluetooth(manager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH))
                .accelerometer(manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER))
                .barometer(manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER))
                .compass(manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS))
                .gyroscope(manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE))
                .camera(manager.hasSystemFeature(PackageManager.FEATURE_CAMERA))
                .frontCamera(manager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT))
                .flash(manager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                .gps(manager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS))
                .network(manager.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK));

        final HardwareFeatures features = builder.build();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        final Point sizePoint = new Point();
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        // getMetrics reports the area available to apps, which can leave out system bars, while
        // getRealSize reports the full panel, so the dp sizes and pixel sizes below can describe
        // different areas.
        display.getMetrics(displayMetrics);
        display.getRealSize(sizePoint);

        final int dpi = displayMetrics.densityDpi;
        // Pixels are divided by the density scale and truncated, for example 1080 px at density
        // 2.625 gives 411 dp (411.43 cut down).
        final int dpWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        final int dpHeight = (int) (displayMetrics.heightPixels / displayMetrics.density);

        final int pixelsWidth = sizePoint.x;
        final int pixelsHeight = sizePoint.y;

        // Each side in inches is pixels over dots per inch; the diagonal follows by Pythagoras,
        // for example 1080/420 and 2340/420 give 2.571 and 5.571 inches, so sqrt(6.61 + 31.04) is
        // about 6.14 inches.
        final double x = Math.pow(pixelsWidth / (double) displayMetrics.xdpi, 2);
        final double y = Math.pow(pixelsHeight / (double) displayMetrics.ydpi, 2);
        final double screenDiagonal = Math.sqrt(x + y);

        // These strings come from resources, so each holds whichever resource variant the system
        // picked for the current screen configuration.
        final String sizeQualifier = context.getResources().getString(R.string.size_qualifier);
        final String densityQualifier = context.getResources().getString(R.string.dpi_qualifier);
        final String screenWidthClass = context.getResources().getString(R.string.screen_width_class);

        final ScreenInfo.Builder screenInfoBuilder = new ScreenInfo.Builder()
                .densityDpi(dpi)
                .widthDp(dpWidth)
                .heightDp(dpHeight)
                .widthPixels(pixelsWidth)
                .heightPixels(pixelsHeight)
                .sizeQualifier(sizeQualifier)
                .dpiQualifier(densityQualifier)
                .screenWidthClass(screenWidthClass)
                .diagonalInches(screenDiagonal);

        final ScreenInfo screenInfo = screenInfoBuilder.build();

        return new HardwareInfo(features, screenInfo);
    }
}
