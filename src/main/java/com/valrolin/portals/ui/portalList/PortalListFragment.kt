/*
 * Shows portal listings in a grid RecyclerView, with an empty-state view and a button that pops
 * back to the previous destination. setupViews builds the adapter, the grid layout and the empty
 * view, then starts a coroutine loop that asks the view model to reload the default listing every
 * five seconds. Listing and progress updates reach this fragment through observers tied to the
 * view lifecycle. The layout manager's scroll state is saved to the bundle and read back after the
 * observers are registered, and the refresh loop is cancelled when the view is destroyed.
 */
package com.valrolin.portals.ui.portalList

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.valrolin.portals.R
import app.ui.base.ScopedFragment
import app.portal.ui.list.EmptyPortalClickListener
import app.portal.ui.list.PortalItemClickListener
import app.portal.ui.list.PortalListObserver
import app.portal.ui.list.PortalStateObserver
import app.ui.viewmodel.PortalViewModel
import com.valrolin.portals.widget.EmptyLayout
import kotlinx.android.synthetic.main.fragment_portal_list.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PortalListFragment : ScopedFragment() {

    @JvmField var adapter: PortalListAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * This is assigned in setupViews, so reading it through getEmptyView before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emptyView: EmptyLayout
    private var refreshJob: Job? = null

    val portalViewModel: PortalViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_portal_list, container, false)
    }

    override fun setupViews() {
        go_to_mapBTN.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }

        // Set up list
        adapter = PortalListAdapter(mutableListOf())
        adapter?.run {
            setOnItemClickListener(PortalItemClickListener(this@PortalListFragment))
        }
        // The column count comes from an integer resource, so it can differ per device
        // configuration without code changes.
        layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.grid_columns))
        portal_list_rv.run {
            layoutManager = this@PortalListFragment.layoutManager
            adapter = this@PortalListFragment.adapter
        }

        // Set up empty view
        emptyView = EmptyLayout(layoutInflater, portal_list_rv.parent as ViewGroup)
        adapter?.setEmptyView(emptyView.view)
        emptyView.view.setOnClickListener(EmptyPortalClickListener(this))

        // Load listing
        refreshEveryNSeconds(5)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding to viewLifecycleOwner stops delivery when the view is destroyed, even if the
        // fragment itself survives.
        portalViewModel.listings.observe(viewLifecycleOwner,
            PortalListObserver(this)
        )
        portalViewModel.progressLiveData.observe(viewLifecycleOwner,
            PortalStateObserver(this)
        )
        launch {
            // Nothing is restored on a first start, when the bundle is null, and the key must
            // match the one written in onSaveInstanceState.
            savedInstanceState?.also { outState ->
                layoutManager?.onRestoreInstanceState(outState.getParcelable<Parcelable>("LIST_STATE_KEY"))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This uses let rather than ?.let, so a null state is still stored under the key.
        layoutManager?.onSaveInstanceState().let {
            outState.putParcelable("LIST_STATE_KEY", it)
        }
    }

    /**
     * Repeatedly schedules refreshing of list view every [delay] seconds
     */
    private fun refreshEveryNSeconds(delay: Int) {
        // Each call starts a new coroutine that loads, waits, then calls itself to start the next
        // one, so refreshing repeats until onDestroyView cancels it; the first load happens
        // immediately.
        refreshJob = launch {
            portalViewModel.loadDefaultListing()
            // The parameter is in seconds and delay takes milliseconds, so 5 becomes a 5000 ms
            // wait.
            delay(delay * 1000L)
            refreshEveryNSeconds(delay)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the latest job is held, which is the one currently loading or waiting, so
        // cancelling it ends the chain before it relaunches.
        refreshJob?.cancel()
    }

    companion object {
        /**
         * This gives static Java-style access to the lateinit empty view of a given fragment.
         */
        @JvmStatic
        fun getEmptyView(fragment: PortalListFragment) = fragment.emptyView
    }
}
