package app.di;

import app.data.ApiClient;
import app.ui.viewmodel.MainViewModel;

import f.p.c.i_2;
import f.p.c.j_2;
import f.p.c.r;

/**
 * Builds a MainViewModel around the resolved ApiClient. As a factory, each lookup gets a new view
 * model sharing one client.
 */
public final class HomeViewModelDefinition extends j_2 implements f.p.b.c_2 {
    public static final HomeViewModelDefinition INSTANCE = new HomeViewModelDefinition();

    public HomeViewModelDefinition() {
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
        return new MainViewModel(apiClient);
    }
}
