package app.dispatch

import android.util.Log
import com.bratanor.citycon.community.activity.CityconProfilePermissions
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import java.util.Objects

/**
 * A [Runnable] that runs the application's lambda-synthesized callback methods, either
 * by dispatching to the original method or by replicating its work.
 */
class DispatchRunnable private constructor(
    private val kind: Int, private val target: Any
    ) : Runnable {

    /**
     * The overload chosen picks the kind, so each target type always runs in exactly one branch of
     * run.
     */
    constructor(target: androidx.room.f_2) : this(0, target)
    constructor(target: com.google.firebase.messaging.j_2.a_2) : this(1, target)
    constructor(target: CityconProfilePermissions) : this(2, target)
    constructor(target: CommunityEditFragment) : this(3, target)

    override fun run ( ) {
        when ( kind ) {

            // Forwards the query and its arguments to the query callback
            0 -> ( target as androidx.room.f_2 ) . let {
                it . b . onQuery ( it . c , it . d )
            }

            // Warns about a slow intent and finishes the pending request
            1 -> ( target as com.google.firebase.messaging.j_2.a_2 ) . let {
                // Throws NullPointerException here if the target is null, before the warning is
                // logged.
                Objects.requireNonNull ( it )
                // The intent's action is joined into the message, so a null action appears as the
                // text "null".
                Log . w ( "FirebaseMessaging" , "Service took too long to process intent: " + it . a . action + " App may get closed." )
                it . a ( )
            }

            2 -> ( target as CityconProfilePermissions ) . let {
                it . finish ( )
            }

            else -> ( target as CommunityEditFragment ) . let {
                it . setupTexts ( )
            }
        }
    }
}
