package app.feedback;

import android.widget.CompoundButton;

import com.bratanor.hyperinutils.fragment.SelectStoreFragment;

public class StoreCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectStoreFragment fragment;

    public StoreCheckedChangeListener(SelectStoreFragment selectStoreFragment) {
        this.fragment = selectStoreFragment;
    }

    @Override
    public void onCheckedChanged (final CompoundButton buttonView, final boolean isChecked) {
        // The next step is available only while the option is checked. A switch restored before
        // the menu is built has no item yet; the menu reads the switch when it is built.
        if (fragment.nextMenuItem != null) {
            fragment.nextMenuItem.setEnabled (isChecked);
        }
    }
}
