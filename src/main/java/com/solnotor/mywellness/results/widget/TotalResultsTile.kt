package com.solnotor.mywellness.results.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.solnotor.elixia.R
import com.solnotor.elixia.R.id as ViewIds
import com.solnotor.elixia.R.styleable as Styleables
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import f.y.a.a.i_2

/**
 * Tile showing an icon, a title, a value and its unit.
 */
class TotalResultsTile @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // Attributes are read by their index in Styleables.TotalResultsTile
    private val typedArray: TypedArray = context.obtainStyledAttributes(attrs, Styleables.TotalResultsTile)

    /**
     * Called from init and again from the iconTint and iconId setters, so a changed tint or icon
     * is re-applied to the same image view.
     */
    private fun setupIcon(view: ImageView) {
        if (iconId != 0) {
            val drawable = i_2.b(view.resources, iconId, null)?.also {
                view.setColorFilter(iconTint)
                // Fixed 36 by 36 pixel bounds, not scaled by screen density.
                it.bounds = Rect(0, 0, 36, 36)
            }
            view.setImageDrawable(drawable)
            view.visibility = View.VISIBLE
        } else {
            // A zero resource id means no icon, so the image view is hidden rather than left
            // empty.
            view.findViewById<SolnotorImageView>(ViewIds.imageIcon).visibility = View.GONE
        }
    }

    /**
     * Property initializers run in declaration order before init, so every attribute here is read
     * before init recycles typedArray.
     */
    @ColorInt
    var iconTint: Int = typedArray.getColor(2, Color.WHITE)
        set(@ColorInt value) {
            field = value
            // This setter also recolors the title, whatever applyIconTint holds.
            setupIcon(findViewById<SolnotorImageView>(ViewIds.imageIcon))
            findViewById<SolnotorTextView>(ViewIds.textTitle).setTextColor(field)
        }

    @DrawableRes
    var iconId: Int = typedArray.getResourceId(1, 0)
        set(@DrawableRes value) {
            field = value
            setupIcon(findViewById<SolnotorImageView>(ViewIds.imageIcon))
        }

    var title: CharSequence? = typedArray.getText(3)
        set(value) {
            field = value
            val textTitle = findViewById<SolnotorTextView>(ViewIds.textTitle)
            // Forces the title visible, so a layout that hides it shows it once a title is
            // assigned.
            textTitle.visibility = View.VISIBLE
            textTitle.text = value
        }

    var value: CharSequence? = typedArray.getText(5)
        set(value) {
            field = value
            val textValue = findViewById<SolnotorTextView>(ViewIds.textValue)
            textValue.visibility = View.VISIBLE
            textValue.text = value
        }

    var unit: CharSequence? = typedArray.getText(4)
        set(value) {
            field = value
            val textUnit = findViewById<SolnotorTextView>(ViewIds.textUnit)
            textUnit.visibility = View.VISIBLE
            textUnit.text = value
        }

    var applyIconTint = typedArray.getBoolean(0, true)

    init {
        // Safe to recycle here only because all attribute reads happen in the property
        // initializers above.
        typedArray.recycle()
        LayoutInflater.from(context).inflate(R.layout.total_results_tile_layout, this, true)
        // Only the initial title color depends on this flag.
        if (applyIconTint)
            findViewById<SolnotorTextView>(ViewIds.textTitle).setTextColor(iconTint)
        findViewById<SolnotorImageView>(ViewIds.imageIcon).let { setupIcon(it) }
        // Initializers assign backing fields without calling the setters, so the views are filled
        // here directly.
        findViewById<SolnotorTextView>(ViewIds.textTitle).text = title
        findViewById<SolnotorTextView>(ViewIds.textValue).text = value
        findViewById<SolnotorTextView>(ViewIds.textUnit).text = unit
    }
}
