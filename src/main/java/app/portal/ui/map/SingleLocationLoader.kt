/*
 * Reverse-geocodes one entry's coordinates through the host's fragment and writes the text
 * straight into the location TextView of the given view; if either coordinate is null, the label
 * keeps its current text.
 */
package app.portal.ui.map

import android.view.View
import android.widget.TextView
import com.valrolin.portals.R
import com.valrolin.portals.network.response.StreamData

internal class SingleLocationLoader(
    private val streamData: StreamData,
    private val host: StreamClusterItemClickListener,
    private val view: View,
    private val requestData: StreamData
) {

    suspend operator fun invoke() {
        if (streamData.lon != null && streamData.lat != null) {
            view.findViewById<TextView>(R.id.list_item_location_TV).text =
                host.fragment.reverseGeocode(
                    host.fragment.context!!,
                    streamData.lon,
                    streamData.lat
                )
        }
    }
}
