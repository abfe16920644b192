package com.valrolin.portals.network.response

import androidx.annotation.Keep

/**
 * Holds one stream's details. Every field is nullable with a default except locationText, which is
 * mutable and starts empty, and the coordinates default to null.
 */
@Keep
data class StreamData(
    val avatar: String ? = "",

    val email: String ? = "",

    val hlsViewerCount: Int ? = 0,

    val lat: Double ?= null,

    val lon: Double ?= null,

    val name: String ? = "",

    val nickname: String ? = "",

    val provid: String ? = "",

    val quality: String ? = "",

    val status: String ? = "",

    val streamId: String ? = "",

    val type: String ? = "",

    val showAvatar: Int? = 0,

    var locationText: String = ""
)
