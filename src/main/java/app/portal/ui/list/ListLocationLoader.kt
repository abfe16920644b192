/*
 * Gives every list entry with both coordinates a reverse-geocoded location text through the host's
 * fragment, skipping any entry missing either one, then pushes the whole list to the adapter.
 */
package app.portal.ui.list

import com.valrolin.portals.network.response.StreamData

internal class ListLocationLoader(
    private val host: PortalListObserver,
    private val list: MutableList<StreamData>
) {

    suspend operator fun invoke() {
        list.forEach { streamData ->
            if (streamData.lon != null && streamData.lat != null) {
                streamData.locationText = host.fragment.reverseGeocode(
                    host.fragment.context!!,
                    streamData.lon,
                    streamData.lat
                )
            }
        }
        // The adapter gets the list only after the loop, so it receives entries that already have
        // their labels.
        host.fragment.adapter?.setNewData(list)
    }
}
