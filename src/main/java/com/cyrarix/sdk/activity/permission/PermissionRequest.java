/*
 * Serializable description of a runtime permission request, so it can travel as an intent extra to
 * PermissionActivity and be read back on the result.
 */
package com.cyrarix.sdk.activity.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public final class PermissionRequest implements Serializable {

  public final boolean hasRationale;
  @Nullable
  public final String rationale;
  public final int requestCode;
  public final String[] permissions;

  /**
   * Copy with only the flag changed; the rationale and the same permissions array are reused.
   */
  public PermissionRequest withHasRationale(boolean hasRationale) {
    return new PermissionRequest(hasRationale, rationale, requestCode, permissions);
  }

  /**
   * hasRationale follows from the text. For example, rationale null gives false, so a denial is
   * dispatched at once without a dialog.
   */
  public PermissionRequest(@Nullable String rationale, int requestCode, @NonNull String... permissions) {
    this.hasRationale = rationale != null;
    this.rationale = rationale;
    this.requestCode = requestCode;
    this.permissions = permissions;
  }

  /**
   * Lets the flag be set apart from the text, as withHasRationale does.
   */
  public PermissionRequest(boolean hasRationale, @Nullable String rationale, int requestCode, @NonNull String[] mRequestedPermissions) {
    this.hasRationale = hasRationale;
    this.rationale = rationale;
    this.requestCode = requestCode;
    this.permissions = mRequestedPermissions;
  }
}
