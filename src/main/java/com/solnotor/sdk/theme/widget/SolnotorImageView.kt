package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

// An image view of the theme.
open class SolnotorImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)
