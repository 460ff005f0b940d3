/*
 * Inflates the no-connection layout and gives its title the light typeface from Fonts. The
 * fragment takes no arguments and keeps no state besides the title view. It handles no clicks and
 * runs no retry logic.
 */
package com.bratanor.hyperinutils.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.Fonts;
import com.percolate.caffeine.ViewUtils;

/**
 * This Fragment is shown when there's no connection.
 */
public class NoConnectionFragment extends Fragment {

  public TextView titleView;

  /**
   * Must run before titleView is used; onViewCreated calls it right after super.
   */
  public void initResources(View view) {
    titleView = ViewUtils.findViewById(view, R.id.title);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.no_connection_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initResources(view);
    final Typeface mainTypeface = Fonts.fonts(getActivity()).getLight();
    titleView.setTypeface(mainTypeface);
  }
}
