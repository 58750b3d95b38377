package com.solnotor.mywellness.sdk.android.ui.scanner

/**
 * Barcode formats the scanner can be limited to, each with the decoder's own format.
 */
enum class BarcodeFormat(internal val zxingFormat: com.google.zxing.BarcodeFormat) {
    /**
     * Scan results are matched back through this format. A decoded format with no entry here makes
     * TgScannerView throw.
     */
    CODE128(com.google.zxing.BarcodeFormat.CODE_128)
}
