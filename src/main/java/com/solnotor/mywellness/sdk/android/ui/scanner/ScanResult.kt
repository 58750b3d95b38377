package com.solnotor.mywellness.sdk.android.ui.scanner

/**
 * A decoded barcode: its text and its format.
 */
data class ScanResult(val contents: String, val barcodeFormat: BarcodeFormat)
