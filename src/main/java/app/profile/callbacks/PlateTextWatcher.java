/*
 * Keeps ParkingEditFragment's plate flags up to date as the text changes. It clears the ownership
 * checkbox for edited text, recomputes warningEnabled and isPlateRegistered, and then validates
 * again.
 */
package app.profile.callbacks;

import com.google.common.base.Strings;
import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment;
import com.bratanor.hyperinutils.view.TextWatcherAdapter;

public class PlateTextWatcher extends TextWatcherAdapter {

    public final ParkingEditFragment fragment;

    public PlateTextWatcher(ParkingEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        final String editText = fragment.plateEdit.getText().toString();

        // Uncheck accept policy if text was actually modified by an user (i.e. not prefilled)
        if (!Strings.isNullOrEmpty(editText) && !editText.equalsIgnoreCase(fragment.placeholderText)) {
            fragment.ownershipAccepted.setChecked(false);
        }
        // warningEnabled is true only for non-empty text that matches neither saved plate. With
        // plates ABC123 and XYZ9, the text ABC123 gives false and ABC124 gives true. These checks
        // are case-sensitive, unlike the placeholder check above.
        fragment.warningEnabled = !(Strings.isNullOrEmpty(editText) ||
                editText.equals(fragment.communityUser.getRegisterPlate()) ||
                editText.equals(fragment.communityUser.getSecondRegisterPlate()));
        fragment.isPlateRegistered = fragment.plateValidator.validate(editText);
        // validatePlate receives the callback's s, while the checks above read plateEdit directly.
        fragment.validatePlate(s.toString());
    }
}
