/*
 * Lets the user enter one license plate, either primary or second, for the parking benefit, and
 * decides whether it may be saved. getInstance stores the plate type in the arguments and
 * initFromArgs reads it back. onViewCreated requests the user, binds the views through
 * initResources and wires the focus hint on plateEdit. validatePlate checks the entered text
 * against the required flag, the user's other plate and the ownership checkbox. It then sets the
 * field error, the warning's visibility and the save button's enabled state together.
 */
package com.bratanor.citycon.community.fragment.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.profile.callbacks.UserLoadedCallback;

import com.google.common.base.Strings;
import com.bratanor.citycon.community.CommunityProxy;
import com.bratanor.citycon.community.R;
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;
import com.bratanor.hyperinutils.helpers.KeyboardHelper;
import com.bratanor.hyperinutils.helpers.LicensePlateValidator;
import com.bratanor.user.interfaces.CommunityUserI;
import com.bratanor.user.repositories.UserRepository;
import com.percolate.caffeine.ViewUtils;

public class ParkingEditFragment extends DefaultBratanorFragment {

    /**
     * These are the values plateType takes; they decide which of the user's other plates
     * validatePlate compares the entry against.
     */
    public static final String PRIMARY_LICENSE_PLATE = "PRIMARY_LICENSE_PLATE";
    public static final String SECOND_LICENSE_PLATE = "SECOND_LICENSE_PLATE";
    public LicensePlateValidator plateValidator;
    public CommunityUserI communityUser;
    public TextView plateEdit;
    public View ownershipWarning;
    public CheckBox ownershipAccepted;
    public Button saveButton;
    public View progressBar;
    /**
     * While isPlateRequired is true, leaving this false makes validatePlate report errorText
     * whatever plate is entered.
     */
    public boolean isPlateRegistered = false;
    public String drawerTitle;
    public String errorText;
    public String hintText;
    public String duplicatePlateError;
    public UserRepository userRepository;
    public boolean isPlateRequired;
    public String plateType;
    public String currentPlate;
    /**
     * When true, an unticked ownership box shows ownershipWarning and blocks saving.
     */
    public boolean warningEnabled = false;
    public String placeholderText;

    @Override
    public void initFromArgs(Bundle args) {
        super.initFromArgs(args);
        plateType = args.getString("register plate key");
    }

    /**
     * Uses the same "register plate key" that initFromArgs reads, so the plate type is kept in the
     * fragment's arguments bundle.
     */
    public static ParkingEditFragment getInstance(String plateType) {
        final ParkingEditFragment parkingEditFragment = new ParkingEditFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("register plate key", plateType);
        parkingEditFragment.setArguments(bundle);
        return parkingEditFragment;
    }

    @Override
    public void initResources(View view) {
        super.initResources(view);
        TextView editHelpTitle = ViewUtils.findViewById(view, R.id.register_plate_help_title);
        TextView editHelpText = ViewUtils.findViewById(view, R.id.register_plate_help);
        plateEdit = ViewUtils.findViewById(view, R.id.register_plate_edit);
        progressBar = ViewUtils.findViewById(view, R.id.progressBar);

        ownershipAccepted = ViewUtils.findViewById(view, R.id.license_plate_ownership_accepted);
        ownershipWarning = ViewUtils.findViewById(view, R.id.license_plate_ownership_warning);
        saveButton = ViewUtils.findViewById(view, R.id.save);
        drawerTitle = getContext().getString(R.string.view_profile_drawer_item_title);
        errorText = getContext().getString(R.string.license_plate_error_text);
        hintText = getContext().getString(R.string.license_plate_hint_text);
        duplicatePlateError = getContext().getString(R.string.license_plate_exists);

    }

    /**
     * Overridden with no body; the title comes from onResume instead, which sets drawerTitle.
     */
    @Override
    public void restoreTitle() {
    }

    @Override
    public void initialize() {
        super.initialize();
        CommunityProxy.Companion.getInstance(getActivity().getApplicationContext());
        plateValidator = new LicensePlateValidator(getActivity());

        userRepository = UserRepository.Companion.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets this base flag here, whereas the sibling parking fragments assign a logEventName.
        disableAutomaticEventLogging = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.parking_benefit_view, container, false);
        // A press that reaches the root layout hides the keyboard and clears focus from it. This
        // fires plateEdit's focus listener, which blanks its hint.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!(view instanceof EditText)) {
                        KeyboardHelper.forceHideKeyboard(getActivity());
                        view.clearFocus();
                    }
                }
                // Consume touch event
                return true;
            }
        });

        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        ViewUtils.closeKeyboard(getActivity(), plateEdit);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(drawerTitle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loaded user goes to a callback that holds this fragment. No code here assigns
        // communityUser, which validatePlate reads whenever a non-empty plate is checked.
        userRepository.getUser(new UserLoadedCallback(ParkingEditFragment.this));

        initResources(view);

        // Registered after initResources because plateEdit is null until then. The hint is shown
        // only while the field has focus.
        plateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (isFocused) {
                    plateEdit.setHint(hintText);
                    KeyboardHelper.showKeyboard(getActivity());
                } else {
                    plateEdit.setHint("");
                }
            }
        });
    }

    /**
     * Example: plateType is SECOND_LICENSE_PLATE, the entry is "abc-1", the primary plate is
     * "ABC-1", isPlateRegistered is true and the box is ticked. The third branch sets
     * duplicatePlateError and isValid is false, so the warning is hidden and save is disabled.
     */
    public final void validatePlate(String plate) {

        // Check validity and duplicates
        boolean isValid;
        // This check comes first, so a missing required registration wins over a duplicate.
        // Duplicates count only when the entry is non-empty and the ownership box is ticked.
        if (!isPlateRegistered && isPlateRequired) {
            plateEdit.setError(errorText);
            isValid = false;
        } else if (plateType.equals(PRIMARY_LICENSE_PLATE) && !Strings.isNullOrEmpty(plate) && plate.equalsIgnoreCase(communityUser.getSecondRegisterPlate()) && ownershipAccepted.isChecked()) {
            plateEdit.setError(duplicatePlateError);
            isValid = false;
        } else if (plateType.equals(SECOND_LICENSE_PLATE) && !Strings.isNullOrEmpty(plate) && plate.equalsIgnoreCase(communityUser.getRegisterPlate()) && ownershipAccepted.isChecked()) {
            plateEdit.setError(duplicatePlateError);
            isValid = false;
        } else {
            plateEdit.setError(null);
            isValid = true;
        }

        // Treat ownership checkbox
        boolean warningValid;
        if (warningEnabled && !ownershipAccepted.isChecked()) {
            ownershipWarning.setVisibility(View.VISIBLE);
            warningValid = false;
        } else {
            ownershipWarning.setVisibility(View.GONE);
            warningValid = isValid;
        }
        // An empty plate can be saved without the tick. For example, with warningEnabled false and
        // no plate required, isValid and warningValid are both true and save is enabled. A
        // non-empty plate also needs ownershipAccepted checked.
        saveButton.setEnabled(warningValid && (ownershipAccepted.isChecked() || Strings.isNullOrEmpty(plate)));
    }

}
