package com.solnotor.mywellness.sdk.android.core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.Button

/**
 * Button on a round-cornered background, coloured by whoever styles it.
 */
class RoundButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {
    init {
        // A 24dp corner radius, turned into pixels by the screen density. No colour is set here;
        // setupButton gives one.
        background = GradientDrawable().apply { cornerRadius = 24 * resources.displayMetrics.density }
    }
}
