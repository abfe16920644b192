package com.valrolin.portals.network.response

import androidx.annotation.Keep

/**
 * Holds one request record with snake_case field names; coordinates default to null, and only
 * locationText is mutable and never null.
 */
@Keep
data class RequestResponse (

    val id: Int? = 0,

    val accepted_count: Int? = 0,

    val details: String? = "",

    val lat: Double ? = null,

    val lon: Double ?= null,

    val owner_id: Int ?= 0,

    val updated_at: String ?= "",

    val created_at: String ?= "",

    var locationText: String = ""
)
