/*
 * Helper activity that performs one action named by the KEY_ACTIVITY_ACTION extra: a runtime
 * permission request, a dialog leading to a settings screen, or launching a location-settings
 * PendingIntent. The static start methods build that intent with FLAG_ACTIVITY_NEW_TASK, so they
 * also work from a non-activity context. handleIntent runs from both onCreate and onNewIntent.
 * Permission results are passed to PermissionDispatcher, possibly after a rationale dialog, and
 * the activity then finishes.
 */
package com.cyrarix.sdk.activity.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.R;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.permission.listener.PermissionDispatcher;

import dialogs.CancelButtonListener;
import dialogs.CancelListener;
import dialogs.RationaleCancelListener;
import dialogs.RequestButtonListener;
import dialogs.SettingsButtonListener;

public class PermissionActivity extends Activity {

  public static final int NO_REQUEST = 0;

  // INTENT ACTIONS
  private static final String KEY_ACTIVITY_ACTION = "KEY_ACTIVITY_ACTION";
  /**
   * Values of the KEY_ACTIVITY_ACTION extra, each paired below with the extra that carries its
   * payload.
   */
  private static final String ACTION_REQUEST_PERMISSION = "ACTION_REQUEST_PERMISSION";
  private static final String ACTION_SHOW_SETTINGS = "ACTION_SHOW_SETTINGS";
  private static final String ACTION_REQUEST_LOCATION_SETTINGS = "ACTION_REQUEST_LOCATION_SETTINGS";

  // INTENT EXTRAS
  private static final String KEY_ACTIVITY_PERMISSION_REQUEST = "KEY_ACTIVITY_PERMISSION_REQUEST";
  private static final String KEY_ACTIVITY_SETTINGS_REQUEST = "KEY_ACTIVITY_SETTINGS_REQUEST";
  private static final String KEY_ACTIVITY_LOCATION_SETTING_INTENT = "KEY_ACTIVITY_LOCATION_SETTING_INTENT";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pemission_activity);

    handleIntent(getIntent());
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  /**
   * A string switch throws NullPointerException when the action extra is absent; any other unknown
   * action just finishes the activity.
   */
  public final void handleIntent(Intent intent) {
    switch (intent.getStringExtra(KEY_ACTIVITY_ACTION)) {
      case ACTION_REQUEST_LOCATION_SETTINGS:
        PendingIntent locationIntent = intent.getParcelableExtra(KEY_ACTIVITY_LOCATION_SETTING_INTENT);
        try {
          // Request code 2 is the one onActivityResult waits for before finishing; the fill-in
          // intent is null and the flag arguments are 0.
          startIntentSenderForResult(locationIntent.getIntentSender(), 2, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
          CyrarixLogger.e(e);
        }
        break;
      case ACTION_REQUEST_PERMISSION:
        PermissionRequest permissionRequest = (PermissionRequest) intent
                .getSerializableExtra(KEY_ACTIVITY_PERMISSION_REQUEST);
        // The answer arrives in onRequestPermissionsResult with this same request code.
        requestPermissions(permissionRequest.permissions, permissionRequest.requestCode);
        break;
      case ACTION_SHOW_SETTINGS:
        SettingsRequest settingsRequest = (SettingsRequest) intent
                .getSerializableExtra(KEY_ACTIVITY_SETTINGS_REQUEST);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(settingsRequest.title)
                .setMessage(settingsRequest.message)
                .setOnCancelListener(new CancelListener(this))
                .setNegativeButton("Cancel", new CancelButtonListener(this));

        // Fallback chain: the requested screen, then the general settings screen, then none.
        // Example: an action no installed activity handles falls back to Settings.ACTION_SETTINGS.
        String action = settingsRequest.settingsAction;
        if (!isActivityAvailable(action)) {
          action = Settings.ACTION_SETTINGS;
          if (!isActivityAvailable(action)) {
            action = null;
          }
        }

        // With no resolvable action the dialog offers only Cancel.
        if (action != null) {
          builder.setPositiveButton("Settings", new SettingsButtonListener(this, action));
        }

        builder.show();
        break;
      default:
        finish();
        break;
    }
  }

  /**
   * True when at least one activity matches the bare action with MATCH_DEFAULT_ONLY, so
   * startActivity on that action is expected to resolve.
   */
  public final boolean isActivityAvailable(String action) {
    return getPackageManager().queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY)
            .size() > 0;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the location-settings result closes the activity; other request codes leave it open.
    if (requestCode == 2) {
      finish();
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // The request is read back from the intent returned by getIntent(), the same serialized object
    // sent by startPermissionRequest.
    PermissionRequest initialRequest = (PermissionRequest) getIntent()
            .getSerializableExtra(KEY_ACTIVITY_PERMISSION_REQUEST);

    if (requestCode == initialRequest.requestCode) { // We have response for our question
      // Dispatch and finish unless all of these hold: a rationale exists, results are non-empty,
      // the first permission was denied, and the system still allows a rationale. Example:
      // hasRationale true, grantResults [DENIED], rationale allowed gives the dialog. Only index 0
      // is checked.
      if (!initialRequest.hasRationale ||
              grantResults.length == 0 || // Request was interrupted
              grantResults[0] != PackageManager.PERMISSION_DENIED || // Permission is granted
              !shouldShowRequestPermissionRationale(permissions[0])) {
        PermissionDispatcher.getInstance().onRequestPermissionsResult(initialRequest.requestCode, permissions,
                grantResults);
        finish();
      } else {
        showRationale(initialRequest, requestCode, permissions, grantResults);
      }
    } else {
      // A result for another request code finishes without reaching PermissionDispatcher.
      finish();
    }
  }

  /**
   * Keeps the activity open behind a dialog. Cancel hands the original denial results to
   * RationaleCancelListener, and Request hands the initial request to RequestButtonListener.
   */
  @TargetApi(Build.VERSION_CODES.M)
  private void showRationale(PermissionRequest initialRequest, int reason, String permissions[],
                             int[] grantResults) {
    new AlertDialog.Builder(this)
            .setTitle("Permission Denied")
            .setMessage(initialRequest.rationale)
            .setNegativeButton("Cancel", new RationaleCancelListener(this, reason, permissions,
                    grantResults))
            .setPositiveButton("Request", new RequestButtonListener(this, initialRequest))
            .show();
  }


  /**
   * Each start method only packs the action and its payload; the work happens in handleIntent once
   * the activity starts.
   */
  @TargetApi(Build.VERSION_CODES.M)
  public static void startPermissionRequest(Context context, PermissionRequest permissionRequest) {
    Intent intent = new Intent(context, PermissionActivity.class);
    intent.putExtra(KEY_ACTIVITY_ACTION, ACTION_REQUEST_PERMISSION);
    intent.putExtra(KEY_ACTIVITY_PERMISSION_REQUEST, permissionRequest);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void startSettingsRequest(Context context, SettingsRequest settingsRequest) {
    Intent intent = new Intent(context, PermissionActivity.class);
    intent.putExtra(KEY_ACTIVITY_ACTION, ACTION_SHOW_SETTINGS);
    intent.putExtra(KEY_ACTIVITY_SETTINGS_REQUEST, settingsRequest);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void startLocationSettings(Context context, PendingIntent locationIntent) {
    Intent intent = new Intent(context, PermissionActivity.class);
    intent.putExtra(KEY_ACTIVITY_ACTION, ACTION_REQUEST_LOCATION_SETTINGS);
    intent.putExtra(KEY_ACTIVITY_LOCATION_SETTING_INTENT, locationIntent);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
