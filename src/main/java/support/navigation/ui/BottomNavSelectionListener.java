package support.navigation.ui;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom bar's item listener as NavigationUI sets it up: a tapped item navigates to the
 * destination of the same id.
 */
public final class BottomNavSelectionListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final NavController navController;

    public BottomNavSelectionListener(NavController navController) {
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.onNavDestinationSelected(item, navController);
    }
}
