package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonClass

// Read and written by [NotifyUserInputJsonAdapter].
@JsonClass(generateAdapter = true)
data class NotifyUserInput(val date: Int, val eventId: String, val userId: String, val facilityId: String)
