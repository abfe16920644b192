/*
 * Declares no members; LiveBroadcasterAction and ShowOnMapAction take it as a constructor
 * argument, and the shown caller passes null.
 */
package app.portals.request.navigation;

public class RequestNavArgs {
}
