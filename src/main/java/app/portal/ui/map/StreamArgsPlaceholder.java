/*
 * Empty type with no members; ActionPortalMapToWatch takes one as its second constructor argument
 * and does not read it.
 */
package app.portal.ui.map;

public class StreamArgsPlaceholder {
}
