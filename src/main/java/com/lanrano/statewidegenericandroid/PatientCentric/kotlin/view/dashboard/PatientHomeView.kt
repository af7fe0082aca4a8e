/*
 * Builds the patient dashboard and the dialogs it can open, plus helpers that draw QR and Code 128
 * images. PatientHomeView reads the registration flags from ManagingSharedData and filters a fixed
 * service list by Firebase Remote Config. It then hands that list and four remembered dialog flags
 * to PatientHomeListContent. The tiles in that list can raise those flags, and the dialogs further
 * down read them. DialogShowQrCode draws both code images off the main thread before it shows
 * them.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import com.example.aiims_rx_creation.model.DistrictDetails
import com.lanrano.statewidegenericandroid.PatientCentric.Login.MetaHospDetails
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.model.Services
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.aliceBlue
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.azureishWhite
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.cultured
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.seashell
import com.lanrano.statewidegenericandroid.PatientCentric.location.NearByHospitalCallBack
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.StaffCentric.model.HospitalDetails
import com.lanrano.statewidegenericandroid.util.ManagingSharedData
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * These are top-level mutable lists, so one instance per process is shared by every caller, and
 * recomposition never resets them.
 */
var districtList = ArrayList<DistrictDetails>()
var hospitalList = ArrayList<HospitalDetails>()
/**
 * This property has the same name as the imported MetaHospDetails class. In expression position
 * the name means this list, and in type position, as in the generic argument, it means the class.
 */
var MetaHospDetails = ArrayList<MetaHospDetails>()

@Composable
fun PatientHomeView(
    actions: MainActions, c: Context,
    main: NearByHospitalCallBack
) {
    // This is built anew on every recomposition and is not remembered. Each pass therefore reads
    // the current shared values.
    val data = ManagingSharedData(c)

    // These flags are remembered, so they survive recomposition. They are passed down so the list
    // tiles can switch dialogs on and off.
    val profileView = remember { mutableStateOf(true) }
    val openDialogRegistrationAlert = remember { mutableStateOf(false) }
    val openDialogABHAAlert = remember { mutableStateOf(false) }
    val openDialogShowQrCodeAlert = remember { mutableStateOf(false) }

    // This is a one-shot prompt, and the flag is cleared before anything else runs so later
    // recompositions skip it. For example, askForRegistration true with crNo "" opens the dialog
    // once and leaves askForRegistration false. The remembered dialog flag then keeps the dialog
    // shown.
    if(data.askForRegistration){
        data.askForRegistration = false
        if (data.crNo==null || data.crNo == "") {
            openDialogRegistrationAlert.value = true
        }
    }
    // With no CR number, the profile view is turned off. Because the state is remembered, it stays
    // false until some other code writes it.
    if (data.crNo==null || data.crNo == "")
        profileView.value = false



    val remoteConfig = Firebase.remoteConfig
    // This is a fixed catalogue of eight tiles. Each entry holds a drawable, two labels, a string
    // and a theme colour, and the filter below keeps this order.
    val itemList = listOf(
        Services(
            R.drawable.qr_code_icon,
            "QR Code",
            "Pin Number",
            "Android_QR_patient",
            cultured
        ),
        Services(
            R.drawable.labreport,
            "Lab Report",
            "Reports",
            "Android_LR",
            seashell
        ),
        Services(
            R.drawable.pills,
            "Rx",
            "Reports",
            "Android_RX",
            aliceBlue
        ),
        Services(
            R.drawable.advice,
            "OPD Enquiry",
            "Enquiry",
            "Android_OE",
            cultured
        ),
        Services(
            R.drawable.tariff,
            "Tariff Enquiry",
            "Enquiry",
            "Android_TD",
            azureishWhite
        ),
        Services(
            R.drawable.lab_enquiry,
            "Lab Enquiry",
            "Enquiry",
            "Android_LE",
            seashell
        ),
        Services(
            R.drawable.abha_icon,
            "ABHA",
            "Scan and Share",
            "Android_AB_patient",
            aliceBlue
        ),
        Services(
            R.drawable.registration,
            "Patient",
            "Registration",
            "Android_Reg_patient",
            cultured
        )
    )
    // This list is rebuilt from scratch on each recomposition, so a change in remote config shows
    // up on the next pass.
    var filteredItemList = mutableListOf<Services>()


    // Once remote config has been fetched, only services enabled there are shown
    for (item in itemList) {
        // The !! operator throws NullPointerException when the flag is null. When the flag is
        // false, every tile is shown.
        if (data.remoteConfigFatched!!) {
            // A key that is missing from both the fetched values and the defaults reads as false
            // through asBoolean, so that tile is hidden.
            val isServiceTagPresent = remoteConfig[item.firebaseName].asBoolean()
            if (isServiceTagPresent)
                filteredItemList.add(item)
        } else
            filteredItemList.add(item)
    }

    Surface(modifier = Modifier.fillMaxSize().padding(4.dp)) {
        // PatientHomeListContent returns the LazyListScope builder. It receives the shared data,
        // the context and the dialog flags, so the tiles can both read state and open dialogs.
        LazyColumn(content = PatientHomeListContent(
                filteredItemList,
                actions,
                data,
                profileView,
                openDialogRegistrationAlert,
                openDialogABHAAlert,
                openDialogShowQrCodeAlert,
                c
            ))
    }
    // Held here rather than by the Patient tile, which the list may not have composed.
    if (openDialogRegistrationAlert.value) DialogAskForRegistration(
        DismissRegistrationAlert(openDialogRegistrationAlert), RegistrationAlertConfirm(openDialogRegistrationAlert, actions),
        painterResource(R.drawable.registration), stringResource(R.string.ask_for_registration)
    )
}

/**
 * This is a modal card 375 dp tall. The dismiss callback goes both to the Dialog, for outside taps
 * and the back key, and to the content, so the content can close itself.
 */
@Composable
fun DialogABHAAlert(
    onDismissRequest: () -> Unit,
    onLink: () -> Unit,
    onCreate: () -> Unit,
    painter: Painter,
    imageDescription: String
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(375.dp)
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            DialogABHAAlertContent(painter, imageDescription, onLink, onCreate, onDismissRequest)
        }
    }
}

/**
 * This uses the same card frame as the ABHA dialog but takes a single action callback. It is shown
 * by PatientHomeView while openDialogRegistrationAlert is true.
 */
@Composable
fun DialogAskForRegistration(
    onDismissRequest: () -> Unit,
    onCreate: () -> Unit,
    painter: Painter,
    imageDescription: String
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(375.dp)
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            DialogAskForRegistrationContent(
                painter,
                imageDescription,
                onCreate,
                onDismissRequest
            )
        }
    }
}

/**
 * This has no action callback, so dismissing is the only way out that the frame passes to its
 * content.
 */
@Composable
fun DialogAskForSelectHospital(onDismissRequest: () -> Unit, imageDescription: String) {
    Dialog(onDismissRequest = onDismissRequest) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(375.dp)
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            DialogAskForSelectHospitalContent(imageDescription, onDismissRequest)
        }
    }
}

/**
 * isLoading starts true and is cleared only after both images are attempted. Either bitmap can
 * still be null if its encoder failed.
 */
@Composable
fun DialogShowQrCode(
    onDismissRequest: () -> Unit, onCreate: () -> Unit,
    c: Context,
    msd : ManagingSharedData,
    barcodeContents: String,
    imageDescription: String
) {
    val isLoading = remember { mutableStateOf(true) }
    val qrCodeBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val barCodeBitmap = remember { mutableStateOf<Bitmap?>(null) }

    // Codes are rendered off the main thread
    LaunchedEffect(barcodeContents) {
        isLoading.value = true
        withContext(Dispatchers.IO) {
            qrCodeBitmap.value = generateQrCode(barcodeContents, c)
            barCodeBitmap.value = generateBarCode(barcodeContents, c)
        }
        isLoading.value = false
    }
    Dialog(onDismissRequest = onDismissRequest) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(480.dp)
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
            elevation = 8.dp
        ) {
            DialogShowQrCodeContent(
                isLoading,
                msd,
                qrCodeBitmap,
                imageDescription,
                barCodeBitmap,
                onDismissRequest
            )
        }
    }
}

/**
 * This encodes the text as a 512 by 512 QR code at error-correction level H, drawing each dark
 * module black and each light one white. It returns null on WriterException, while other
 * exceptions from encode propagate to the caller.
 */
fun generateQrCode(barcodeContents: String, context: Context): Bitmap? {
    val width = 512
    val height = 512
    val BLACK = ContextCompat.getColor(context, R.color.black)
    val WHITE = ContextCompat.getColor(context, R.color.white)
    val codeWriter: QRCodeWriter = QRCodeWriter()

    return try {
        val hintMap = Hashtable<EncodeHintType, Any>()
        hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H

        val bitMatrix: BitMatrix = codeWriter.encode(
            barcodeContents,
            BarcodeFormat.QR_CODE,
            width,
            height,
            hintMap
        )
        // The bitmap size is taken from the returned matrix, not from the requested 512, so
        // whatever size the writer produces is drawn in full. RGB_565 stores no alpha, which suits
        // an image that is only black and white.
        val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until bitMatrix.width) {
            for (y in 0 until bitMatrix.height) {
                // Drawing pixel by pixel means 262,144 setPixel calls for a 512 by 512 matrix,
                // which is why the caller runs this on Dispatchers.IO.
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) BLACK else WHITE)
            }
        }
        bitmap
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    }
}

/**
 * This renders the same text as a Code 128 barcode, requested at 512 by 200, with the same black
 * and white mapping. It likewise returns null on WriterException.
 */
fun generateBarCode(barcodeContents: String, context: Context): Bitmap? {
    val width = 512
    val height = 200
    val BLACK = ContextCompat.getColor(context, R.color.black)
    val WHITE = ContextCompat.getColor(context, R.color.white)
    val codeWriter: Code128Writer = Code128Writer()

    return try {
        val hintMap = Hashtable<EncodeHintType, Any>()
        hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L

        val bitMatrix: BitMatrix = codeWriter.encode(
            barcodeContents,
            BarcodeFormat.CODE_128,
            width,
            height,
            hintMap
        )
        // The width comes from the matrix here as well, so a matrix wider than the requested 512
        // still fits in the bitmap.
        val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until bitMatrix.width) {
            for (y in 0 until bitMatrix.height) {
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) BLACK else WHITE)
            }
        }
        bitmap
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    }
}
