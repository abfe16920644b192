package app.portals.request.ui

import androidx.navigation.fragment.NavHostFragment
import app.portals.request.navigation.LiveBroadcasterAction
import kotlin.coroutines.Continuation

/**
 * What runs once the device's location is known: the progress goes and the live broadcast opens
 * for the chosen request.
 */
class LocationCheckCoroutine(
    private val requestId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val callback: RequestItemDialogCallback
) : suspend () -> Unit {
    override suspend fun invoke() {
        val fragment = callback.listener.parent
        fragment.dismissLoadingDialog()
        NavHostFragment.findNavController(fragment).navigate(LiveBroadcasterAction(requestId, null))
    }
}
