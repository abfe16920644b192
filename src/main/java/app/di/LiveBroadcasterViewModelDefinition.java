package app.di;

import app.data.ApiClient;
import app.ui.viewmodel.PortalViewModel;

import f.p.c.i_2;
import f.p.c.j_2;
import f.p.c.r;

/**
 * Builds a PortalViewModel around the resolved ApiClient. AppModule registers it as a factory
 * keyed by PortalViewModel, so each lookup creates one.
 */
public final class LiveBroadcasterViewModelDefinition extends j_2 implements f.p.b.c_2 {
    public static final LiveBroadcasterViewModelDefinition INSTANCE = new LiveBroadcasterViewModelDefinition();

    public LiveBroadcasterViewModelDefinition() {
        super(2);
    }

    @Override
    public Object a(Object o, Object o1) {
        h.a.c.m.a_2 aVar = (h.a.c.m.a_2) o;
        h.a.c.j.a_2 a_2Var = (h.a.c.j.a_2) o1;
        if (aVar == null) {
            i_2.a("$receiver");
            throw null;
        }
        if (a_2Var == null) {
            i_2.a("it");
            throw null;
        }
        ApiClient apiClient = (ApiClient) aVar.a(r.a(ApiClient.class), null, null);
        return new PortalViewModel(apiClient);
    }
}
