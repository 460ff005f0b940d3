package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.models.Floor;

/**
 * The map screen's side of the positioning dialogs: their countdown, and what cancel, retry and
 * a chosen floor do.
 */
public interface NavigationDialogListener {

    /**
     * Whether the dialogs show a countdown. The next two give its length and step in milliseconds.
     */
    boolean hasTimer();

    long getMillisINFuture();

    long getCountDownInterval();

    void onCancel();

    void showPositioningFailedView();

    void retryPositioning();

    void showLevelChoosingDialog();

    void startNavigatingOnFloor(Floor floor);
}
