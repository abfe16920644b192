/*
 * Gives view models a main-thread coroutine scope whose job is cancelled in onCleared, which ends
 * every coroutine launched from it. A progress value is exposed read-only to observers and
 * writable through mutableProgress. networkCallAndCatch logs failures other than cancellation
 * before it runs the error callback.
 */
package app.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import timber.log.Timber
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class ScopedViewModel :
    ViewModel(), CoroutineScope {
    var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    private val progress = MutableLiveData<Int>()

    val progressLiveData: LiveData<Int>
        get() = progress

    /**
     * This is the same object as progressLiveData, so values set here reach its observers.
     */
    val mutableProgress: MutableLiveData<Int>
        get() = progress

    fun networkCallAndCatch(block: suspend () -> Unit, exceptionBlock: () -> Unit): Job =
        launch {
            try {
                block()
            } catch (e: Exception) {
                // A cancelled job (the view model was cleared) is no network error.
                if (e is CancellationException) throw e
                Timber.d(e, "Network Exception :  ${e.message}")

                exceptionBlock()
            }
        }

    override fun onCleared() {
        job.cancel()
    }
}
