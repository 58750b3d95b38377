/*
 * Checks the tile in MainActivity's layout. It verifies the initial title, value, unit and tint,
 * and that the title, value, unit and tint setters update the same child views. It also checks
 * that icon id 0 hides the icon and a drawable id shows it again, and that a tile built with
 * applyIconTint false does not colour its title with the given iconTint.
 */
package com.solnotor.mywellness.results.widget

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.elixia.R
import com.solnotor.mywellness.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TotalResultsTileTest {
    @Test
    fun showsItsAttributesAndItsSettersUpdateTheSameViews() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tile = activity.findViewById<TotalResultsTile>(R.id.tile)
        val icon = tile.findViewById<ImageView>(R.id.imageIcon)
        val texts = listOf(R.id.textTitle, R.id.textValue, R.id.textUnit).map { tile.findViewById<TextView>(it) }
        fun assertShown(tint: Int, vararg shown: String) {
            assertEquals(shown.toList(), texts.map { it.text.toString() })
            // The title's text colour is expected to follow the same tint as the icon.
            assertEquals(tint, texts[0].currentTextColor)
            // The icon tint is expected as a SRC_ATOP colour filter, compared through
            // PorterDuffColorFilter's equality of colour and mode.
            assertEquals(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP), icon.colorFilter)
        }
        assertShown(activity.getColor(R.color.tile_tint), "Last scan", "None", "code")
        assertNotNull(icon.drawable)
        tile.title = "Steps"
        tile.value = "42"
        tile.unit = "k"
        tile.iconTint = Color.BLUE
        assertShown(Color.BLUE, "Steps", "42", "k")
        tile.iconId = 0
        assertEquals(View.GONE, icon.visibility)
        tile.iconId = R.drawable.ic_tile
        assertEquals(View.VISIBLE, icon.visibility)
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.applyIconTint, "false")
            .addAttribute(R.attr.iconTint, "#ff0000").build()
        // The attribute #ff0000 is Color.RED, so the title would have that colour only if the tint
        // were applied despite applyIconTint being false.
        assertNotEquals(Color.RED, TotalResultsTile(activity, attrs).findViewById<TextView>(R.id.textTitle).currentTextColor)
    }
}
