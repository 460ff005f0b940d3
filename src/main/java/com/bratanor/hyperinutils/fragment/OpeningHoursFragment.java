package com.bratanor.hyperinutils.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.percolate.caffeine.ViewUtils;

/**
 * OpeningHoursFragment shows the shop opening/closing hours
 */
public class OpeningHoursFragment extends Fragment {

  /**
   * This text is used to fill up leftover space on the days-of-week line.
   */
  public static final String FILLER_TEXT;

  static {
    // 240 / 3 = 80 repeats of the three-character unit, giving a 240-character string; a length
    // that is not a multiple of 3 is rounded down.
    int fillerLength = 240;
    FILLER_TEXT = Strings.repeat("  .", fillerLength / "  .".length());
  }

  //////////////////////////////////////////////////////////////////////////////////////////////
  //
  // View objects
  //
  //////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * The view containing the days of the week for which the shop is opened.
   */
  public TextView daysView;

  /**
   * The view containing the opening and closing hours for each opening day.
   */
  public TextView hoursView;

  /**
   * The view showing the filler text.
   */
  public TextView fillView;

  //////////////////////////////////////////////////////////////////////////////////////////////
  //
  // Resources
  //
  //////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * The name of the font used within the view.
   */
  public String secondaryFontName;


  /**
   * Both strings go into the arguments bundle, so they survive fragment recreation, unlike
   * field-based factories.
   */
  public static OpeningHoursFragment newInstance(String openingDays, String openingHours) {

    OpeningHoursFragment fragment = new OpeningHoursFragment();

    Bundle args = new Bundle();
    args.putString("openingDays", openingDays);
    args.putString("openingHours", openingHours);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.opening_hours_block, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    //Initialize resources
    daysView = ViewUtils.findViewById(view, R.id.opening_hours_days);
    hoursView = ViewUtils.findViewById(view, R.id.opening_hours);
    fillView = ViewUtils.findViewById(view, R.id.opening_hours_fill);
    secondaryFontName = getResources()
        .getString(R.string.secondary_font);
    Typeface secondaryTypeface = Typeface.createFromAsset(getActivity().getAssets(), secondaryFontName);

    // Null unless the fragment was built through newInstance, in which case the reads below throw.
    Bundle args = getArguments();

    daysView.setTypeface(secondaryTypeface);
    hoursView.setTypeface(secondaryTypeface);
    fillView.setTypeface(secondaryTypeface);

    daysView.setText(args.getString("openingDays"));
    hoursView.setText(args.getString("openingHours"));
    // The filler is longer than any line, so the layout is relied on to clip it to the leftover
    // space.
    fillView.setText(FILLER_TEXT);
  }
}
