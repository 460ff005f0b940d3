/*
 * When the view gains focus, places the cursor after the last character of the phone field, which
 * is looked up in the fragment's view. Losing focus does nothing.
 */
package login.listeners

import android.view.View
import android.widget.EditText
import com.bratanor.cityconlogin.R
import com.bratanor.login.fragment.CityconLoginRequestFragment

class PhoneFocusListener(val fragment: CityconLoginRequestFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, isFocused: Boolean) {
        if (isFocused) {
            fragment.view!!.findViewById<EditText>(R.id.phone).setSelection(fragment.view!!.findViewById<EditText>(R.id.phone).text.length)
        }
    }
}
