/*
 * Presents every FeedbackCategory as a checkable row under a title row and lets the user pick
 * several. selectedCategories starts as feedback.getCategories() and is toggled on each row click.
 * The Next menu item is enabled only while that list is non-empty. Pressing Next writes the list
 * back with setCategories and asks the FeedbackView host to advance. On resume, the rows are
 * rebuilt so their checked state matches the selection.
 */
package com.bratanor.hyperinutils.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.adapter.FeedbackTitleRow;
import com.bratanor.hyperinutils.adapter.FeedbackTypeRow;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.bratanor.hyperinutils.models.Feedback;
import com.bratanor.hyperinutils.models.FeedbackCategory;
import com.percolate.caffeine.ViewUtils;

import java.util.List;

public class SelectFeedbackTypeFragment extends AbstractListFragment<FeedbackCategory> {

  public MenuItem nextMenuItem;
  public List<FeedbackCategory> selectedCategories;
  public Feedback feedback;

  public static SelectFeedbackTypeFragment newInstance(Feedback feedback) {
    SelectFeedbackTypeFragment fragment = new SelectFeedbackTypeFragment();
    fragment.selectedCategories = feedback.getCategories();
    fragment.feedback = feedback;
    return fragment;
  }

  @Override
  public List<ListItem<FeedbackCategory>> convertToItems(List<FeedbackCategory> items) {
    // Rows come from FeedbackCategory.values(), not from the items argument, so every category is
    // always listed in enum order. Index 0 is the title row, which shifts each category to index
    // ordinal + 1.
    mListItems = Lists.newArrayList();
    mListItems.add(new FeedbackTitleRow()); //add title row

    for (final FeedbackCategory cat : FeedbackCategory.values()) {
      final boolean checked = selectedCategories.contains(cat);
      final String text = getString(cat.getLocalizationRes());
      final FeedbackTypeRow item = new FeedbackTypeRow(text, cat, checked);
      mListItems.add(item);
    }
    return mListItems;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    menu.clear();
    inflater.inflate(R.menu.next_btn, menu);

    nextMenuItem = menu.findItem(R.id.next);
    // Called from the menu setup, so Next starts disabled when nothing has been chosen yet.
    nextMenuItem.setEnabled(!selectedCategories.isEmpty());
  }

  @Override
  public void onListItemClick(ListView listView, View view, int position, long id) {
    // Position 0 is the title row and is ignored.
    if (position > 0) {
      final FeedbackCategory item = mListItems.get(position).getItem();
      // Membership is tested with contains/remove on the shared list, so a second click on the
      // same row removes the category again.
      if (selectedCategories.contains(item)) {
        selectedCategories.remove(item);
      } else {
        selectedCategories.add(item);
      }

      // toggle the text view
      final CheckedTextView textView = ViewUtils.findViewById(view, R.id.text);
      // The check mark is flipped by hand so it matches the list change just made.
      textView.toggle();

      // Removing the last selected category disables Next again.
      nextMenuItem.setEnabled(!selectedCategories.isEmpty());
      super.onListItemClick(listView, view, position, id);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.next) {
      final FeedbackView context = (FeedbackView) getActivity();
      // The selection is written back before advancing, so the next page sees it.
      feedback.setCategories(selectedCategories);
      context.nextFragment();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fragment the system recreated takes the wizard's feedback from the activity.
    if (feedback == null) {
      feedback = ((FeedbackView) requireActivity()).feedback;
      // On this path the selection is read from the host's feedback, the same source newInstance
      // uses.
      selectedCategories = feedback.getCategories();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // repopulates the listview data
    if (!selectedCategories.isEmpty()) {
      mListItems = convertToItems(mItems);
      bratanorAdapter.changeData(mListItems);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setHasOptionsMenu(true);
    // Multiple choice lets several rows appear checked at once.
    getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    setMargins(12, 0, 0, 0);
  }
}
