/*
 * Empty class with no members; ActionHomeToLiveBroadcaster's constructor accepts one.
 */
package app.ui;

public class NavArgsPlaceholder {
}
