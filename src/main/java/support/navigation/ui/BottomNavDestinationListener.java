package support.navigation.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

/**
 * Keeps the bottom bar's checked item on the current destination or its parent graph, as
 * NavigationUI does; it removes itself once the bar is gone.
 */
public final class BottomNavDestinationListener implements NavController.OnDestinationChangedListener {
    public final WeakReference<BottomNavigationView> bottomNavRef;
    public final NavController navController;

    public BottomNavDestinationListener(WeakReference<BottomNavigationView> bottomNavRef, NavController navController) {
        this.bottomNavRef = bottomNavRef;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        BottomNavigationView view = bottomNavRef.get();
        if (view == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            for (NavDestination node = destination; node != null; node = node.getParent()) {
                if (node.getId() == item.getItemId()) {
                    item.setChecked(true);
                }
            }
        }
    }
}
