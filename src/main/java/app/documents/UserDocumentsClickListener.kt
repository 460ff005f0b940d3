package app.documents

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Opens a loyalty document (terms, privacy policy) from its link on a form screen.
 */
class UserDocumentsClickListener(private val fragment: Fragment, private val documentIntent: Intent) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The same intent is started on every click. The fragment must be attached.
        fragment.startActivity(documentIntent)
    }
}
