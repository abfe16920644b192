/*
 * Turns a tap on a row of the portal list into navigation to the watch screen, looking up the
 * tapped stream in the fragment's adapter and passing its id through WatchFragmentAction.
 */
package app.portal.ui.list;

import androidx.navigation.fragment.NavHostFragment;
import timber.log.Timber;
import android.view.View;

import com.valrolin.portals.network.response.StreamData;
import com.valrolin.portals.ui.portalList.PortalListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class PortalItemClickListener implements OnItemClickListener {
    public final PortalListFragment fragment;

    public PortalItemClickListener(PortalListFragment portalListFragment) {
        this.fragment = portalListFragment;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        StreamData streamData;
        Timber.d("onItemClick: " + i + ' ', new Object[0]);
        // A missing adapter, a missing item or a null stream id each end the method without
        // navigating; WatchFragmentAction throws on a null id, so the id check has to stay before
        // the navigate call.
        BaseQuickAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            streamData = (StreamData) adapter.getItem(i);
        } else {
            streamData = null;
        }
        if (streamData != null) {
            String streamId = streamData.getStreamId();
            if (streamId != null) {
                NavHostFragment.findNavController(this.fragment).navigate(new WatchFragmentAction(streamId, null));
            }
        }
    }
}
