/*
 * Checks that the app's and the library's resource ids, read at run time, match the expected
 * values.
 */
package app.resources.ids

import lib.resources.ids.LibResourceIds
import org.junit.Assert.assertEquals
import org.junit.Test

class ResourceIdsTest {
    @Test
    fun handsOnBothIdsAtRunTime() {
        assertEquals(listOf(2131822674, 2131822698), listOf(AppResourceIds.resourceId, LibResourceIds.resourceId))
    }
}
