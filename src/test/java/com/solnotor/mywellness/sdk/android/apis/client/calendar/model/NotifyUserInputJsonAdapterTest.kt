/*
 * Round-trips a NotifyUserInput through Moshi and checks the JSON's field names and order. It
 * verifies that unknown keys, nested ones included, are skipped, and that a missing or null field
 * throws JsonDataException. It also checks that the generated adapter throws NullPointerException
 * when asked to write null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class NotifyUserInputJsonAdapterTest {
    private val moshi = Moshi.Builder().build()
    /**
     * A plain Moshi.Builder is enough here, because the JsonClass annotation lets Moshi find the
     * generated NotifyUserInputJsonAdapter.
     */
    private val adapter = moshi.adapter(NotifyUserInput::class.java)
    private val input = NotifyUserInput(7, "e", "u", "f")

    @Test
    fun writesAndReadsBackThroughMoshi() {
        val json = adapter.toJson(input)
        assertEquals("""{"date":7,"eventId":"e","userId":"u","facilityId":"f"}""", json)
        assertEquals(input, adapter.fromJson(json))
    }

    @Test
    fun skipsUnknownKeysAndRefusesMissingOrNullFields() {
        assertEquals(input, adapter.fromJson("""{"date":7,"extra":{"a":[1]},"eventId":"e","userId":"u","facilityId":"f"}"""))
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"date":1,"eventId":"e","userId":"u"}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"date":null,"eventId":"e","userId":"u","facilityId":"f"}""") }
        assertThrows(NullPointerException::class.java) { NotifyUserInputJsonAdapter(moshi).toJson(null) }
    }
}
