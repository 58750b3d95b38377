/*
 * Applies each screen's answers to the abstract hooks once its view exists: background colour, an
 * optional overlay, action bar visibility, title, and whether an options menu is inflated. The
 * hooks are read in onViewCreated, so a subclass must be able to answer them by then. setupButton
 * separately colours a RoundButton's rounded background with a pressed-state colour list and gives
 * it white text.
 */
package com.solnotor.mywellness.sdk.android.login.ui.base

import android.app.Fragment
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.annotation.ColorRes
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.R

// Base of the login screens, which each set up through the hooks below.
abstract class BaseFragment : Fragment() {

    /**
     * Each style carries the colour resource that onViewCreated sets as the view's background.
     */
    enum class BackgroundStyle(@ColorRes val colorResId: Int) {
        BACKGROUND_C(R.color.background_c)
    }

    abstract fun isOverlayEnabled(): Boolean

    abstract fun shouldShowToolbar(): Boolean

    abstract fun getBackgroundStyle(): BackgroundStyle

    // 0 keeps the activity's title.
    abstract fun getTitleResId(): Int

    // 0 adds no menu.
    abstract fun getMenuResId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundResource(getBackgroundStyle().colorResId)
        if (isOverlayEnabled())
            // A foreground is drawn over the view's children, so the overlay covers the whole
            // screen, not only its background.
            view.foreground = ColorDrawable(resources.getColor(R.color.overlay, null))
        // With no action bar, the toolbar hook is not consulted at all.
        activity.actionBar?.let { if (shouldShowToolbar()) it.show() else it.hide() }
        if (getTitleResId() != 0)
            activity.setTitle(getTitleResId())
        // onCreateOptionsMenu runs only when this flag is set, so it never inflates resource 0.
        setHasOptionsMenu(getMenuResId() != 0)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(getMenuResId(), menu)
    }

    // Colours the button, darker while it is pressed.
    fun setupButton(button: RoundButton) {
        (button.background as GradientDrawable).color = resources.getColorStateList(R.color.button_colors, null)
        button.setTextColor(resources.getColor(android.R.color.white, null))
    }
}
