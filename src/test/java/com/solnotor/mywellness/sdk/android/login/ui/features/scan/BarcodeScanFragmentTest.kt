/*
 * Drives BarcodeScanFragment inside MainActivity with the camera permission granted, feeding
 * encoded barcodes as preview frames. It checks which scans reach the tile, that scanned codes are
 * never logged, and that the continue button reaches the host's toast. It also checks that pausing
 * and resuming releases the camera and reports a resume. A second test checks that, without the
 * permission, the fragment requests it, and that a host not implementing ScanListener makes adding
 * the fragment throw.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.scan

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.solnotor.elixia.R
import com.solnotor.mywellness.MainActivity
import com.solnotor.mywellness.cameraOf
import com.solnotor.mywellness.results.widget.TotalResultsTile
import com.solnotor.mywellness.scan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeScanFragmentTest {
    private fun barcode(format: BarcodeFormat, contents: String): Bitmap {
        // The barcode is requested at 400x120 so that it fits centred in the 640x480 frame that
        // scan builds.
        val code = MultiFormatWriter().encode(contents, format, 400, 120)
        // Index it maps to column it % width and row it / width, e.g. with width 400, index 401 is
        // column 1 of row 1.
        val pixels = IntArray(code.width * code.height) { if (code[it % code.width, it / code.width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, code.width, code.height, Bitmap.Config.ARGB_8888)
    }

    @Test
    fun handsScansClicksAndResumesToTheHost() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val tile = activity.findViewById<TotalResultsTile>(R.id.tile)
        for (code in listOf("MW-1", "MW-2")) {
            scan(activity, barcode(BarcodeFormat.CODE_128, code))
            assertEquals(code, tile.value)
        }
        // Neither a CODE_39 barcode nor an empty grey frame is expected to change the tile, which
        // must still show the last CODE_128 result.
        scan(activity, barcode(BarcodeFormat.CODE_39, "MW-3"))
        scan(activity, null)
        assertEquals("MW-2", tile.value)
        // Scanned contents must not appear in any log message.
        assertTrue(ShadowLog.getLogs().none { "MW-" in it.msg })
        activity.findViewById<View>(R.id.button_continue_email).performClick()
        assertEquals(activity.getString(R.string.continue_clicked), ShadowToast.getTextOfLatestToast())
        // The camera is captured before the pause, since the test checks that this same instance
        // was released.
        val camera = cameraOf(activity)
        controller.pause().resume()
        assertTrue(shadowOf(camera).isReleased)
        // Two entries are expected under MainActivity's tag, one from setup's resume and one from
        // this resume.
        assertEquals(2, ShadowLog.getLogsForTag("MainActivity").size)
    }

    @Test
    fun asksForTheCameraAndRefusesAHostThatIsNoScanListener() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // The permission request is seen as a started activity whose intent lists the requested
        // names under this extra, and it must name only the camera.
        assertEquals(Manifest.permission.CAMERA, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.single())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val error = assertThrows(RuntimeException::class.java) {
            // commitNow attaches the fragment synchronously, so the error is thrown inside
            // assertThrows.
            host.fragmentManager.beginTransaction().add(BarcodeScanFragment.newInstance(), null).commitNow()
        }
        assertTrue(error.message!!.endsWith("must implement ScanListener"))
    }
}
