/*
 * Holds one optional message string from a network response, defaulting to empty.
 */
package com.valrolin.portals.network.response

import androidx.annotation.Keep

@Keep
data class Msg (
    val msg: String? = ""
)
