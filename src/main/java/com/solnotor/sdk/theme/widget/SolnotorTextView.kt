package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

// A text view of the theme.
open class SolnotorTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
