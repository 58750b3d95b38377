package com.solnotor.mywellness.sdk.android.login.ui.utils

import android.graphics.Typeface
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton

/**
 * Gives a button the text style of the login screens.
 */
fun applyButtonStyle(button: RoundButton) {
    button.setTypeface(Typeface.DEFAULT_BOLD)
    // The text shows in upper case whatever case its string uses.
    button.isAllCaps = true
}
