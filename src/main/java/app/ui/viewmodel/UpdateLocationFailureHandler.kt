/*
 * Failure callback for updateUserLocBackend that only logs an error.
 */
package app.ui.viewmodel

import timber.log.Timber

object UpdateLocationFailureHandler : () -> Unit {
    override fun invoke() {
        Timber.e("error updating user location")
    }
}
