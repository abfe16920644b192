/*
 * Hosts the app's navigation graph and hides or shows a bottom navigation bar depending on the
 * current destination. onCreate links the bar to the NavController, then registers a destination
 * listener. That listener picks one of three treatments: hide at once, fade out, or fade in
 * through showBottomNav. Views are looked up through a lazy per-id cache. All three treatments
 * share the bar's visibility, alpha and animator, so the state one call leaves behind decides what
 * the next call does.
 */
package com.valrolin.portals;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;



import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {
	  /**
	   * Assigned in onCreate; the setup code after it reads it back and throws if it is still
	   * null.
	   */
	  public NavController navController;
	  /**
	   * Maps view ids to views found by findViewById; created on first use.
	   */
	  public HashMap viewCache;

	  /**
	   * Only hides and never shows: true sets the bar gone at once, and false fades alpha to 0
	   * over 1000 ms and sets the bar gone when the fade ends.
	   */
	  public final void applyBottomNavVisibility(final boolean immediate) {
	    final BottomNavigationView nav = (BottomNavigationView)this._$_findCachedViewById(R.id.bottom_nav);
	    // Acts only on a fully shown bar. If a fade-in from showBottomNav is still running, alpha
	    // is below 1, so this call does nothing and the bar ends up shown.
	    if (nav.getVisibility() == 0 && nav.getAlpha() == 1.0F) {
	      if (immediate) {
	        nav.setVisibility(8);
	      } else {
	        ViewPropertyAnimator animator = nav.animate().alpha(0.0F).withEndAction(new Runnable() {
	          public final void run() {
	            nav.setVisibility(8);
	          }
	        });
	        Intrinsics.checkNotNullExpressionValue(animator, "animate()\n              \u2026 visibility = View.GONE }");
	        animator.setDuration(1000L);
	      }
	    }

	    return;
	  }

	  /**
	   * Bit 1 of mask forces the flag to false, so a call with mask 1 fades the bar out whatever
	   * flag is passed.
	   */
	  public static void setBottomNavVisible$default(MainActivity activity, boolean visible, int mask) {
	    if ((mask & 1) != 0) {
	      visible = false;
	    }

	    activity.applyBottomNavVisibility(visible);
	  }

	  @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_main);

	    NavHostFragment.create(R.navigation.nav_graph);

		  // requireViewById throws if the layout lacks this id, so setContentView must run first.
		  View hostView = ActivityCompat.requireViewById(MainActivity.this, R.id.nav_host_fragment);
		  NavController foundController = Navigation.findNavController(hostView);
		  if (foundController == null) {
		    throw new IllegalStateException("Activity " + MainActivity.this + " does not have a NavController set on " + R.id.nav_host_fragment);
		  } else {
			  Intrinsics.checkNotNullExpressionValue(foundController, "Navigation.findNavContro\u2026, R.id.nav_host_fragment)");
		    MainActivity.this.navController = foundController;
	            BottomNavigationView bottomNav = (BottomNavigationView) _$_findCachedViewById(R.id.bottom_nav);
	            Intrinsics.checkNotNullExpressionValue(bottomNav, "bottom_nav");
	            NavController navController = MainActivity.this.navController;
	            if (navController != null) {
	              if (navController == null) {
	                Intrinsics.checkNotNullParameter(null, "navController");
	                throw null;
	              }

	              // Keeps the bar's selected item in step with the current destination and
	              // navigates when an item is picked.
	              NavigationUI.setupWithNavController(bottomNav, navController);
	              NavController currentController = MainActivity.this.navController;
	              if (currentController == null) {
	                Intrinsics.throwUninitializedPropertyAccessException("navController");
	                throw null;
	              }
	              currentController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
	                                                                    @Override
									   public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
	                                                                      if (navController == null) {
								       Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
								       throw null;
								     }

								     if (destination == null) {
								       Intrinsics.checkNotNullParameter(null, "destination");
								       throw null;
								     }

	                                                                      int destinationId = destination.getId();
	                                                                      // Home or live broadcaster hides the bar at once,
	                                                                      // watch fades it out over 1000 ms, and any other
	                                                                      // destination goes to showBottomNav.
	                                                                      if (destinationId != R.id.homeFragment && destinationId != R.id.liveBroadcasterFragment) {
									 if (destinationId != R.id.watchFragment) {
									   showBottomNav(MainActivity.this);
								         } else {
									   setBottomNavVisible$default(MainActivity.this, false, 1);
								         }
	                                                                      } else {
									  setBottomNavVisible(MainActivity.this, true);
	                                                                      }
	                                                                    }
	              });
	            } else {
	              Intrinsics.throwUninitializedPropertyAccessException("navController");
	              throw null;
	            }

	        }
	    }

	  /**
	   * Passes the flag on as the immediate argument, so true hides the bar at once and false
	   * fades it out; neither value shows it.
	   */
	  public static final void setBottomNavVisible(MainActivity activity, boolean visible) {
	    activity.applyBottomNavVisibility(visible);
	  }

	  /**
	   * Returns the cached view for an id and calls findViewById on a miss. A null result is
	   * stored too, but a stored null reads as a miss, so the next call searches again. A lookup
	   * made before setContentView therefore does not stick.
	   */
	  public View _$_findCachedViewById(int viewId) {
	    if (this.viewCache == null) {
	      this.viewCache = new HashMap();
	    }

	    View cached = (View)this.viewCache.get(viewId);
	    View result;
	    if (cached == null) {
	      result = this.findViewById(viewId);
	      this.viewCache.put(viewId, result);
	    } else {
	      result = cached;
	    }

	    return result;
	  }

  /**
   * Called for each destination other than home, live broadcaster and watch.
   */
  public static final void showBottomNav(MainActivity activity) {
    BottomNavigationView nav = (BottomNavigationView)activity._$_findCachedViewById(R.id.bottom_nav);
    Intrinsics.checkNotNullExpressionValue(nav, "this");
    // A fade-out still running is cancelled first, so its end action cannot hide the bar. Shows
    // the bar unless it is fully shown, then animates alpha to 1 over 1000 ms. After a fade-out it
    // rises from the alpha reached; after an immediate hide alpha is still 1, so it appears at
    // once.
    nav.animate().cancel();
    if (nav.getVisibility() != 0 || nav.getAlpha() != 1.0F) {
      nav.setVisibility(0);
      ViewPropertyAnimator animator = nav.animate().alpha(1.0F);
      Intrinsics.checkNotNullExpressionValue(animator, "animate()\n                    .alpha(1f)");
      animator.setDuration(1000L);
    }

  }
}
