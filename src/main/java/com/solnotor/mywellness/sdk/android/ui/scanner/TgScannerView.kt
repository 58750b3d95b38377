/*
 * Owns the camera, receives each preview frame, and tries to decode it with a reader limited to
 * the formats given to setFormats. startCamera opens the camera and starts the preview with this
 * view as callback, and stopCamera detaches, stops and releases it. When a frame decodes, the
 * camera is stopped unless auto resume is on, and the handler then gets a ScanResult whose format
 * is mapped back to this package's enum. The view itself only draws a rectangular frame.
 */
package com.solnotor.mywellness.sdk.android.ui.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.hardware.Camera
import android.util.AttributeSet
import android.view.View
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.solnotor.mywellness.sdk.android.login.ui.R

// Decodes the camera's preview frames, limited to the formats set, for the result handler; draws a
// viewfinder frame.
class TgScannerView(context: Context, attrs: AttributeSet?) : View(context, attrs), Camera.PreviewCallback {

    interface ResultHandler {
        fun onScanResult(rawResult: ScanResult)
    }

    private val reader = MultiFormatReader()
    private var autoResume = false
    private var resultHandler: ResultHandler? = null
    private var camera: Camera? = null
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * resources.displayMetrics.density
        color = resources.getColor(R.color.viewfinder, null)
    }

    fun setFormats(formats: List<BarcodeFormat>) {
        // Without this call, decodeWithState sets the reader up with no hints, so it tries every
        // format it supports.
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats.map { it.zxingFormat }))
    }

    // With auto resume off, the camera stops after the first result.
    fun setAutoResume(autoResume: Boolean) {
        this.autoResume = autoResume
    }

    fun setResultHandler(resultHandler: ResultHandler?) {
        this.resultHandler = resultHandler
    }

    // Without the camera permission the camera does not open until a later start.
    fun startCamera() {
        // A failed open leaves camera null, so no preview runs and stopCamera has nothing to
        // release.
        camera = try { Camera.open() } catch (e: RuntimeException) { null }?.apply {
            setPreviewCallback(this@TgScannerView)
            startPreview()
        }
    }

    fun stopCamera() {
        camera?.apply {
            // The callback is detached first so that no frame reaches onPreviewFrame once the
            // camera is released.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        // Cleared so that a second stop does not release the same camera again.
        camera = null
    }

    // The frame's first width * height bytes are its luminance.
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = camera.parameters.previewSize
        // The crop covers the whole frame, e.g. 640x480 reads all 307200 luminance bytes, and
        // false means no horizontal flip.
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            // A frame without a readable barcode of the hinted formats is dropped, and the next
            // frame is tried.
            return
        }
        // The camera is stopped before the handler runs, so no further frame arrives while the
        // handler deals with this result.
        if (!autoResume)
            stopCamera()
        // first maps the decoder's format back to the enum entry that carries it, e.g. CODE_128 to
        // CODE128.
        resultHandler?.onScanResult(ScanResult(result.text, BarcodeFormat.values().first { it.zxingFormat == result.barcodeFormat }))
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the rectangle's edge, so insetting by the full stroke width
        // keeps the stroke inside the view.
        val inset = framePaint.strokeWidth
        canvas.drawRect(inset, inset, width - inset, height - inset, framePaint)
    }
}
