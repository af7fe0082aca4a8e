package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/** Writes the generated QR and barcode bitmaps for [barcodeContents] into the dialog state. */
internal fun loadDialogShowQrCodeBitmaps(
    barcodeContents: String,
    context: Context,
    qrCodeBitmap: MutableState<Bitmap?>,
    barCodeBitmap: MutableState<Bitmap?>,
) {
    // Each bitmap is stored on its own, so either may stay null; the content skips any null one.
    qrCodeBitmap.value = generateQrCode(barcodeContents, context)
    barCodeBitmap.value = generateBarCode(barcodeContents, context)
}
