/*
 * Shows a camera barcode scanner that decodes CODE128 codes and passes scanned text,
 * continue-button clicks and resume events to its host through ScanListener. The host becomes the
 * listener in onAttach and is released in onDetach. onCreateView inflates the layout, configures
 * the scanner and asks for camera access. The camera then starts in onResume and stops in onPause.
 * rootView is assigned in onCreateView, so every later lookup of the scanner or button depends on
 * that call having run first.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.scan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.R
import com.solnotor.mywellness.sdk.android.login.ui.base.BaseFragment
import com.solnotor.mywellness.sdk.android.login.ui.utils.applyButtonStyle
import com.solnotor.mywellness.sdk.android.ui.scanner.BarcodeFormat
import com.solnotor.mywellness.sdk.android.ui.scanner.ScanResult
import com.solnotor.mywellness.sdk.android.ui.scanner.TgScannerView

class BarcodeScanFragment : BaseFragment(),
    TgScannerView.ResultHandler {

    /**
     * Null before onAttach and after onDetach, so every callback uses a safe call and is silently
     * dropped outside that window.
     */
    private var listener: ScanListener? = null
    override fun isOverlayEnabled(): Boolean {
        return false
    }

    override fun shouldShowToolbar(): Boolean = true
    private lateinit var rootView: View
    override fun getBackgroundStyle(): BaseFragment.BackgroundStyle = BaseFragment.BackgroundStyle.BACKGROUND_C

    override fun getTitleResId(): Int = 0

    /**
     * Reads rootView, so it must run only after the layout is inflated; CODE128 is the only format
     * passed to the scanner.
     */
    private fun setupScanner() {
        val formats = mutableListOf<BarcodeFormat>()
        formats.add(BarcodeFormat.CODE128)
        rootView.findViewById<TgScannerView>(R.id.scannerView).setFormats(formats)
        rootView.findViewById<TgScannerView>(R.id.scannerView).setAutoResume(true)
        rootView.findViewById<TgScannerView>(R.id.scannerView).setResultHandler(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_scan, container, false)
        setupScanner()
        // Ask for camera access when it has not been granted yet
        activity?.let {
            // The check is skipped when the fragment has no activity; 1001 is the request code
            // given to the system.
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
            }
        }
        applyButtonStyle(rootView.findViewById<RoundButton>(R.id.button_continue_email))
        setupButton(rootView.findViewById<RoundButton>(R.id.button_continue_email))
        rootView.findViewById<RoundButton>(R.id.button_continue_email).setOnClickListener {
            listener?.onContinueClicked()
        }
        return rootView
    }

    override fun getMenuResId(): Int = 0
    override fun onResume() {
        super.onResume()
        // The host is told about the resume before the camera is started.
        listener?.onScannerResumed()
        rootView.findViewById<TgScannerView>(R.id.scannerView).startCamera()
    }

    override fun onPause() {
        super.onPause()
        rootView.findViewById<TgScannerView>(R.id.scannerView).stopCamera()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement ScanListener fails at once with a
        // RuntimeException instead of later with a null listener.
        if (context is ScanListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ScanListener")
        }
    }

    companion object {
        fun newInstance(): BarcodeScanFragment {
            return BarcodeScanFragment()
        }
    }

    override fun onScanResult(rawResult: ScanResult) {
        Log.e("TEST_SCANNER", "RESULT: Format = ${rawResult.barcodeFormat}")
        // Only the decoded contents reach the host; the barcode format is just logged.
        listener?.onContentScanned(rawResult.contents)
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    interface ScanListener {
        fun onContentScanned(content: String)
        fun onContinueClicked()
        fun onScannerResumed()
    }
}
