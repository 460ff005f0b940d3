package com.bratanor.hyperinutils.holder;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bratanor.hyperinutils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerEmptyItemHolderTest {

    @Test
    public void bindsTheTextOfTheInflatedEmptyRow() {
        Context context = RuntimeEnvironment.getApplication();
        // Inflated with a parent but not attached, so the row keeps FrameLayout layout params and
        // is its own root.
        View row = LayoutInflater.from(context).inflate(R.layout.empty_text_row, new FrameLayout(context), false);

        RecyclerEmptyItemHolder holder = new RecyclerEmptyItemHolder(row);

        // The holder must hold the very view found in the row.
        assertSame(row.findViewById(R.id.text), holder.getText());
    }
}
