/*
 * Failure callback for acceptRequest that only logs an error.
 */
package app.ui.viewmodel

import timber.log.Timber

object AcceptRequestFailureHandler : () -> Unit {
        override fun invoke() {
            Timber.e("Could not send accept request ")
        }

}
