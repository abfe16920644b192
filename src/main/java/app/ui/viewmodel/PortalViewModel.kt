package app.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.ApiClient
import app.ui.base.ScopedViewModel
import com.valrolin.portals.network.response.StreamData

/**
 * The live streams the backend lists. A failed load sets the progress to 0, a finished one to 100.
 */
class PortalViewModel(private val service: ApiClient) : ScopedViewModel() {
    private val streams = MutableLiveData<List<StreamData>>()

    val listings: LiveData<List<StreamData>>
        get() = streams

    fun loadDefaultListing() {
        networkCallAndCatch({
            streams.value = service.getStreams().await()
            mutableProgress.value = 100
        }, {
            mutableProgress.value = 0
        })
    }
}
