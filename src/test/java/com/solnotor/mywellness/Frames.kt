/*
 * Test helpers that feed a picture to the scanner. scan centres the picture on a grey 640x480
 * frame, turns each pixel into one luminance byte, and passes that array to the camera shadow as a
 * preview frame. cameraOf reads the scanner view's private camera by reflection.
 */
package com.solnotor.mywellness

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Camera
import com.solnotor.elixia.R
import com.solnotor.mywellness.sdk.android.ui.scanner.TgScannerView
import org.robolectric.Shadows.shadowOf

// Hands [picture] on grey to the scanner's camera as one 640x480 preview frame.
fun scan(activity: Activity, picture: Bitmap?) {
    val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
    Canvas(frame).apply {
        drawColor(Color.GRAY)
        // The picture is centred, e.g. a 400x120 barcode lands at (120, 180), and a null picture
        // leaves a plain grey frame.
        picture?.let { drawBitmap(it, (640f - it.width) / 2, (480f - it.height) / 2, null) }
    }
    val pixels = IntArray(640 * 480).also { frame.getPixels(it, 0, 640, 0, 0, 640, 480) }
    // Only the luminance plane is built, one byte per pixel, which is exactly the part
    // onPreviewFrame reads.
    shadowOf(cameraOf(activity)).invokePreviewCallback(ByteArray(pixels.size) { (Color.luminance(pixels[it]) * 255).toInt().toByte() })
}

fun cameraOf(activity: Activity): Camera? = TgScannerView::class.java.getDeclaredField("camera")
    .apply { isAccessible = true }.get(activity.findViewById(R.id.scannerView)) as Camera?
