/*
 * Declares no members; WatchFragmentAction takes it as a constructor argument, and the shown
 * caller passes null.
 */
package app.portal.ui.list;

public class PortalListDirections {
}
