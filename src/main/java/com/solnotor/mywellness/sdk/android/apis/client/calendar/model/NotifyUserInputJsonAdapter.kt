/*
 * Moshi adapter that converts NotifyUserInput to and from a JSON object with four required fields.
 * Reading matches names against a prebuilt options table and collects each field into a nullable
 * local. The object is built only after the JSON object closes, so key order in the input does not
 * matter. Writing emits the four fields in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for [NotifyUserInput].
 * @see NotifyUserInput
 */
public class NotifyUserInputJsonAdapter(moshi: Moshi) : JsonAdapter<NotifyUserInput>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the 0 to 3
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "eventId", "userId",
        "facilityId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "eventId")

    public override fun fromJson(reader: JsonReader): NotifyUserInput? {
        var date: Int? = null
        var eventId: String? = null
        var userId: String? = null
        var facilityId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull at once, while an absent key is
                    // reported later by missingProperty.
                    date = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
                        reader)
                }
                1 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                        "eventId", reader)
                }
                2 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                }
                3 -> {
                    facilityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facilityId",
                        "facilityId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so unknown keys of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are accepted, and the last value read for a name wins.
        return NotifyUserInput(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            facilityId = facilityId ?: throw Util.missingProperty("facilityId", "facilityId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: NotifyUserInput?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        intAdapter.toJson(writer, value.date)
        writer.name("eventId")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("facilityId")
        stringAdapter.toJson(writer, value.facilityId)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the result: 21 characters for the prefix, 15 for the type
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("NotifyUserInput").append(')')
    }
}
