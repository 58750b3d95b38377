/*
 * Hosts the barcode scanner fragment and passes its events on: each scanned content becomes the
 * tile's value, a continue click shows a short toast, and a scanner resume is logged under this
 * class's tag.
 */
package com.solnotor.mywellness

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.solnotor.elixia.R
import com.solnotor.mywellness.results.widget.TotalResultsTile
import com.solnotor.mywellness.sdk.android.login.ui.features.scan.BarcodeScanFragment

// Launcher: a tile showing the last scanned code above the scanner.
class MainActivity : Activity(), BarcodeScanFragment.ScanListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment it already holds, and adding it again would stack a second scanner.
        if (savedInstanceState == null)
            fragmentManager.beginTransaction().add(R.id.container, BarcodeScanFragment.newInstance()).commit()
    }

    override fun onContentScanned(content: String) {
        findViewById<TotalResultsTile>(R.id.tile).value = content
    }

    override fun onContinueClicked() {
        Toast.makeText(this, R.string.continue_clicked, Toast.LENGTH_SHORT).show()
    }

    override fun onScannerResumed() {
        Log.i("MainActivity", "Scanner resumed")
    }
}
