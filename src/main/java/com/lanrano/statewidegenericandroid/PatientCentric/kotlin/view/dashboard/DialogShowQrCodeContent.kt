/*
 * Renders the QR dialog body from shared state. While isLoading is true, only a centred spinner is
 * shown. Once it is false, a full-size column shows a label built from msd.crNo, then the QR image
 * and the barcode image, each only if its bitmap is set, and a close button at the bottom. Because
 * each MutableState's value is read during composition, later writes recompose the body, including
 * writes from loadDialogShowQrCodeBitmaps.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

/**
 * Body of [DialogShowQrCode]: spinner while loading, otherwise QR/barcode and a dismiss button.
 */
@Composable
internal fun DialogShowQrCodeContent(
    isLoading: MutableState<Boolean>,
    msd: ManagingSharedData,
    qrCodeBitmap: MutableState<Bitmap?>,
    imageDescription: String,
    barCodeBitmap: MutableState<Bitmap?>,
    onDismissRequest: () -> Unit,
) {
    // The spinner replaces the whole body, so the close button cannot be reached until isLoading
    // turns false.
    if (isLoading.value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    } else {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label is the qr_code_label string, a space, then msd.crNo. The two padding calls
            // stack to give 8dp above and 8dp below.
            androidx.compose.material.Text(
                stringResource(R.string.qr_code_label) + " " + msd.crNo,
                Modifier
                    .padding(bottom = 8.dp)
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                color = Color.DarkGray,
                textAlign = TextAlign.Center,
            )
            // A null bitmap leaves out the image entirely. The QR code is fitted inside a
            // 200dp-tall box without cropping.
            qrCodeBitmap.value?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = imageDescription,
                    modifier = Modifier.height(200.dp).fillMaxWidth(),
                    contentScale = ContentScale.Fit,
                )
            }
            // The barcode is a 60dp strip. FillWidth scales it to the full width while keeping its
            // aspect ratio. It reuses the same imageDescription as the QR image.
            barCodeBitmap.value?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = imageDescription,
                    modifier = Modifier.height(60.dp).fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            }
            // weight(1f) takes the leftover height of the full-size column, which pushes the
            // button row to the bottom.
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The click calls onDismissRequest directly. The red content colour here and the
                // red text style below keep the label red.
                TextButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.padding(8.dp),
                    colors = ButtonDefaults.textButtonColors(contentColor = Color.Red),
                ) {
                    Text(text = stringResource(R.string.close), style = MaterialTheme.typography.body1.copy(Color.Red))
                }
            }
        }
    }
}
