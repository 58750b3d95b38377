/*
 * Custom FrameLayout tile that inflates a layout with an icon and three text views and fills them
 * from XML attributes read once during construction. Property initializers pull each value from a
 * TypedArray in declaration order. The init block then recycles that array, inflates the layout
 * and pushes the values into the views. Later assignments go through setters that find views by
 * id, which relies on the layout already being inflated.
 */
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
import androidx.core.content.res.ResourcesCompat
import com.solnotor.elixia.R
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * Tile showing an icon, a title, a value and its unit.
 */
class TotalResultsTile @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // Attributes are read by their index in R.styleable.TotalResultsTile
    private val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TotalResultsTile)

    /**
     * Shows the icon only for a non-zero resource id; id 0, the attribute default, hides the view
     * with GONE so it takes no space. The tint and bounds are applied only when the drawable
     * resolves to non-null.
     */
    private fun setupIcon(view: ImageView) {
        if (iconId != 0) {
            val drawable = ResourcesCompat.getDrawable(view.resources, iconId, null)?.also {
                view.setColorFilter(iconTint)
                it.bounds = Rect(0, 0, 36, 36)
            }
            view.setImageDrawable(drawable)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    @ColorInt
    var iconTint: Int = typedArray.getColor(R.styleable.TotalResultsTile_iconTint, Color.WHITE)
        set(@ColorInt value) {
            field = value
            // Re-runs the icon setup so the new tint reaches the image, and recolors the title
            // with the same value whether or not applyIconTint is set.
            setupIcon(findViewById<SolnotorImageView>(R.id.imageIcon))
            findViewById<SolnotorTextView>(R.id.textTitle).setTextColor(field)
        }

    @DrawableRes
    var iconId: Int = typedArray.getResourceId(R.styleable.TotalResultsTile_icon, 0)
        set(@DrawableRes value) {
            field = value
            setupIcon(findViewById<SolnotorImageView>(R.id.imageIcon))
        }

    var title: CharSequence? = typedArray.getText(R.styleable.TotalResultsTile_title)
        set(value) {
            field = value
            val textTitle = findViewById<SolnotorTextView>(R.id.textTitle)
            // Forces the view visible on every assignment, null included; the init path only sets
            // the text and keeps the visibility defined in the layout.
            textTitle.visibility = View.VISIBLE
            textTitle.text = value
        }

    var value: CharSequence? = typedArray.getText(R.styleable.TotalResultsTile_value)
        set(value) {
            field = value
            val textValue = findViewById<SolnotorTextView>(R.id.textValue)
            textValue.visibility = View.VISIBLE
            textValue.text = value
        }

    var unit: CharSequence? = typedArray.getText(R.styleable.TotalResultsTile_unit)
        set(value) {
            field = value
            val textUnit = findViewById<SolnotorTextView>(R.id.textUnit)
            textUnit.visibility = View.VISIBLE
            textUnit.text = value
        }

    var applyIconTint = typedArray.getBoolean(R.styleable.TotalResultsTile_applyIconTint, true)

    init {
        // Runs after all property initializers above, which are the only readers of typedArray; an
        // attribute property declared below this block would read the array after it is recycled.
        typedArray.recycle()
        LayoutInflater.from(context).inflate(R.layout.total_results_tile_layout, this, true)
        if (applyIconTint)
            findViewById<SolnotorTextView>(R.id.textTitle).setTextColor(iconTint)
        findViewById<SolnotorImageView>(R.id.imageIcon).let { setupIcon(it) }
        findViewById<SolnotorTextView>(R.id.textTitle).text = title
        findViewById<SolnotorTextView>(R.id.textValue).text = value
        findViewById<SolnotorTextView>(R.id.textUnit).text = unit
    }
}
