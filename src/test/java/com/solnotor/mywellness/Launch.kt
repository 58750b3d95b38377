/*
 * Runs the app under Robolectric with native graphics. When the scan system property names an
 * image file, it grants the camera permission and feeds that image to the scanner. After idling
 * the main looper, it walks the window's view tree depth-first, prints each TextView's text, and
 * writes the drawn window as a PNG.
 */
package com.solnotor.mywellness

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// Starts the app, prints its screen's texts and draws it into target/screen.png (README).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun launch() {
        val picture = System.getProperty("scan")?.let { BitmapFactory.decodeStream(File(it).inputStream()) }
        // The permission is granted before setup so the scanner can open its camera; without a
        // picture, none is granted.
        picture?.let { shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        picture?.let { scan(activity, it) }
        // Runs the tasks still queued on the main looper so that the printed texts and the drawing
        // reflect them.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        fun texts(view: View): List<CharSequence> = if (view is ViewGroup)
            (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text)
        texts(root).forEach(::println)
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        // The target directory must already exist, or opening the stream throws.
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
