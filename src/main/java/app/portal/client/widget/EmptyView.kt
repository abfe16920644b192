package app.portal.client.widget

/** The requests list's name for the one empty view. */
typealias EmptyView = com.valrolin.portals.widget.EmptyLayout
