/*
 * Lets the user pick the hospital the app works with and then moves on to the dashboard.
 * HospitalSelectionScreen reads and writes the choice through a ManagingSharedData object. If
 * location permission is granted and no hospital is held, it asks MainActions for a
 * nearby-hospital search once; otherwise it shows a status line and the current hospital name.
 * Tapping Select/Change opens DialogHospitalSelection and starts getDistricts, and picking a
 * district there calls getHospitalList; the two requests fill the shared districtList and
 * hospitalList that the dialog's dropdowns iterate. A hospital pick writes its code and name back,
 * Confirm passes the code to updateHospitalDetails, and Continue marks the screen visited before
 * navigating.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.example.aiims_rx_creation.model.DistrictDetails
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.blue
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.white
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard.districtList
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard.hospitalList
import com.lanrano.statewidegenericandroid.PatientCentric.location.NearByHospitalCallBack
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.StaffCentric.model.HospitalDetails
import com.example.aiims_rx_creation.util.AppUtilityFunctions
import com.lanrano.statewidegenericandroid.util.ManagingSharedData
import com.example.aiims_rx_creation.util.MySingleton
import com.lanrano.statewidegenericandroid.util.ServiceUrl
import org.json.JSONArray
import java.util.ArrayList
import java.util.HashMap

/**
 * The screen draws whatever msd returns at each composition. The parameter main is used only to
 * pass along to the nearby-hospital search.
 */
@Composable
fun HospitalSelectionScreen(
    actions: MainActions,
    c: Context,
    main: NearByHospitalCallBack
) {

    // Controls whether the selection dialog is in the composition. The dialog remembers its own
    // state inside itself, so setting this to false discards the picked district and hospital
    // text, and each reopening starts blank.
    val openDialog = remember { mutableStateOf(false           )    }
    // A new ManagingSharedData is built on every recomposition. All reads here and all writes in
    // the button and dialog callbacks go through it, so the labels below show what it returns when
    // the screen next recomposes.
    val msd = ManagingSharedData(c)
    // An empty hospCode means no hospital is chosen yet. The same test disables Confirm and
    // selects the placeholder branch of Continue.
    val selectHospitalButtonText = if(msd.hospCode == ""){
        "Select"
    } else{
        "Change"
    }
    // The app counts as having no permission only when both fine and coarse location are refused.
    // For example, if coarse is granted and fine is refused, the second test is false, the whole
    // condition is false, and the else branch can start the nearby search.
    if ((ContextCompat.checkSelfPermission(
            c,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED)
        &&
        (ContextCompat.checkSelfPermission(
            c,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED)
    ) {
        // Without permission no search is attempted. The status line only reports whether a
        // hospital is already held.
        if(msd.hospCode == ""){
            msd.hospSelectedType = "Location Permission Failed"
        }else{
            msd.hospSelectedType = "Selected Hospital"
        }
    }else {

            // The search runs only on a first visit with no hospital. Once Continue sets
            // hospScreenVisited, later visits skip it, even if hospCode is still empty.
            if(msd.hospCode == "" && !msd.hospScreenVisited) {
                msd.hospSelectedType = "Searching Nearby hospital"
                // This code runs in the composable body, which can execute many times. Setting
                // nearByHospApiCall before calling getNearByHospital stops recompositions from
                // firing duplicate searches. Nothing on this screen resets the flag.
                if (!msd.nearByHospApiCall) {
                    msd.nearByHospApiCall = true
                    actions.getNearByHospital(c, main)
                }
            }

    }
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        content = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Image(painter = painterResource(id = R.drawable.hospital), "Logo",
                    modifier = Modifier.size(128.dp) //Image Size
                )
                Spacer(
                    modifier = Modifier.height(24.dp)
                )
                // Shows the status string chosen by the permission branch above, or "Selected
                // Hospital" after Continue is pressed with a hospital chosen.
                Text(text = msd.hospSelectedType,
                    fontSize = 15.sp, fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center)
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // hospName is set by the dialog's hospital pick or by saveHospDetails during
                // Continue.
                Text(text = msd.hospName,
                    color = Color.Gray,
                    fontSize = 20.sp, fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center)
                Spacer(
                    modifier = Modifier.height(24.dp)
                )
                //hospital selection box
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center) {

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center) {
                        // The district request is sent every time the dialog opens. It runs
                        // asynchronously, so the district dropdown shows whatever districtList
                        // holds when the dropdown is composed.
                        Button(
                            onClick = {
                                openDialog.value = true
                                getDistricts(ServiceUrl.stateCode,c)
                            },
                            elevation = null,
                            shape = RoundedCornerShape(24.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = blue
                            ),
                            content = {
                                Row(
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = selectHospitalButtonText,
                                        style = MaterialTheme.typography.body1.copy(fontSize = 13.sp),
                                        color = Color.White
                                    )
                                }

                            }
                        )
                        Spacer(modifier = Modifier.width(24.dp))
                        // Enabled only once a hospital code exists. It passes the stored code from
                        // msd, not anything held in the dialog.
                        Button(
                            onClick = {
                                actions.updateHospitalDetails(msd,msd.hospCode)
                            },
                            enabled = (msd.hospCode != ""),
                            elevation = null,
                            shape = RoundedCornerShape(24.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = blue
                            ),
                            content = {
                                    Text(
                                        text = "Confirm",
                                        style = MaterialTheme.typography.body1.copy(fontSize = 13.sp),
                                        color = Color.White
                                    )
                            })
                        if(openDialog.value){
                            // These lambdas are the dialog's only way to write back. A hospital
                            // pick stores the code, clears latLong and closes the dialog, and then
                            // stores the name. A district pick fetches that district's hospitals.
                            DialogHospitalSelection(
                                onDismissRequest = { openDialog.value = false },
                                onConfirmation = {
                                    msd.hospCode = it
                                    // a district's hospital has no position; a nearby one's is cleared
                                    msd.latLong = ""
                                    openDialog.value = false
                                },
                                onConfirmation2 = {
                                  msd.hospName = it
                                },
                                onDistrictSelection = {
                                    getHospitalList(
                                        it,c
                                    )
                                },
                                msd = msd
                            )
                        }
                    }
                }
                
                    // Continue is always enabled. With no hospital it saves placeholder details;
                    // with one it sets the status to "Selected Hospital". In both cases it sets
                    // hospScreenVisited before navigating, so the nearby search above does not run
                    // again.
                    Button(
                        onClick = {
                            if(msd.hospCode == ""){
                                msd.saveHospDetails(
                                    "",
                                    " No Hospital Name",
                                    "",
                                    " No Hospital Address")
                                // hospCode stays empty, so the Select label and the disabled
                                // Confirm button still apply on later visits. hospScreenVisited
                                // stops the nearby search.
                                msd.hospCode = ""
                            }else{
                                msd.hospSelectedType = "Selected Hospital"
                            }
                            msd.hospScreenVisited=true
                            gotoDashboard(actions)
                                  },
                        elevation = null,
                        shape = RoundedCornerShape(24.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = white
                        ),
                        content = {
                            Text(text = "Continue", style = MaterialTheme.typography.caption.copy(
                                color= blue,
                                fontWeight = FontWeight.Bold)
                            )
                        }
                    )

            }
        }
    )

}

/**
 * A thin wrapper that triggers the dashboard navigation lambda held by MainActions.
 */
internal fun gotoDashboard(actions: MainActions) {
    actions.gotoOnDashboard.invoke()
}

/**
 * A two-dropdown dialog: a district pick loads that district's hospitals, and a hospital pick
 * reports the hospital's code and name to the caller. onConfirmation is invoked before
 * onConfirmation2 in the same click. So in HospitalSelectionScreen the dialog flag is already
 * false when the name is stored, but both writes finish before the next recomposition removes the
 * dialog.
 */
@Composable
fun DialogHospitalSelection(
    onDismissRequest: () -> Unit,
    onConfirmation: (String) -> Unit,
    onConfirmation2: (String) -> Unit,
    onDistrictSelection: (String) -> Unit,
    msd: ManagingSharedData
) {

    //district selection
    val expandedDistrict = remember { mutableStateOf(false) }
    // The text field accepts typing, which changes only the displayed name. selectedIDDistrict
    // changes, and hospitals are fetched, only when a menu item is picked.
    val selectedTextDistrict =  remember { mutableStateOf("") }
    val selectedIDDistrict =  remember { mutableStateOf("") }

    //Hospital selection
    val expandedHospital = remember { mutableStateOf(false) }
    val selectedTextHospital =  remember { mutableStateOf("") }
    val selectedCodeHospital =  remember { mutableStateOf("") }

    // Tapping outside the dialog or pressing back calls onDismissRequest, which only hides the
    // dialog. Nothing already written through the callbacks is undone.
    Dialog(onDismissRequest = {  onDismissRequest() }) {
        Card(modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .padding(0.dp),
            shape = RoundedCornerShape(16.dp),
            content ={
                Column(
                    modifier = Modifier.padding(0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(text = "Update Hospital",
                        color = blue, fontSize = 20.sp, fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center)
                    Column(modifier = Modifier
                        .padding(24.dp)
                        .fillMaxWidth()) {
                        // The arrow icon is the only control that toggles the menu; tapping the
                        // field itself edits the text.
                        OutlinedTextField(
                            value = selectedTextDistrict.value,
                            onValueChange = { selectedTextDistrict.value = it },
                            modifier = Modifier
                                .fillMaxWidth(),
                            label = {Text(text = "Select District",
                                style = MaterialTheme.typography.body1.copy(fontSize = 13.sp),)},
                            trailingIcon = {
                                // Up Icon when expanded and down icon when collapsed
                                Icon(if (expandedDistrict.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,"contentDescription",
                                    Modifier.clickable { expandedDistrict.value = !expandedDistrict.value })
                            }
                        )
                        DropdownMenu(
                            expanded = expandedDistrict.value,
                            onDismissRequest = { expandedDistrict.value = false },
                            modifier = Modifier
                                .width(200.dp)
                                .background(Color.White)
                                .scrollable(
                                    orientation = Orientation.Vertical,
                                    state = ScrollState(0)
                                )
                        ) {
                            // Iterates the shared list as it stands at composition, so an empty
                            // list opens a menu with no items. Each item sets the name and id,
                            // then calls onDistrictSelection with the id.
                            districtList
                                .forEach { label ->
                                    DropdownMenuItem(onClick = {
                                        selectedTextDistrict.value = label.name
                                        selectedIDDistrict.value = label.id
                                        onDistrictSelection.invoke(selectedIDDistrict.value)
                                        expandedDistrict.value = false
                                    }) {
                                        Text(text = label.name, style = MaterialTheme.typography.body1.copy(fontSize = 13.sp))
                                    }
                                }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        OutlinedTextField(
                            value = selectedTextHospital.value,
                            onValueChange = { selectedTextHospital.value = it },
                            modifier = Modifier
                                .fillMaxWidth(),
                            label = {Text(text = "Hospital",
                                style = MaterialTheme.typography.body1.copy(fontSize = 13.sp),)},
                            trailingIcon = {
                                // Up Icon when expanded and down icon when collapsed
                                Icon(if (expandedHospital.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,"contentDescription",
                                    Modifier.clickable { expandedHospital.value = !expandedHospital.value })
                            }
                        )
                        // Opened the same way as the district menu, through the arrow icon in the
                        // Hospital field above.
                        DropdownMenu(
                            expanded = expandedHospital.value,
                            onDismissRequest = { expandedHospital.value = false },
                            modifier = Modifier
                                .width(200.dp)
                                .background(Color.White)
                                .scrollable(
                                    orientation = Orientation.Vertical,
                                    state = ScrollState(0)
                                )
                        ) {
                            // Entries come from the last successful getHospitalList response.
                            // Picking one reports the code and then the name and closes this menu,
                            // while the caller's onConfirmation also closes the whole dialog.
                            hospitalList
                                .forEach { label ->
                                    DropdownMenuItem(onClick = {
                                        selectedTextHospital.value = label.hospName
                                        selectedCodeHospital.value = label.hospCode
                                        onConfirmation.invoke(label.hospCode)
                                        onConfirmation2.invoke(label.hospName)
                                        expandedHospital.value = false
                                    }) {
                                        Text(text = label.hospName, style = MaterialTheme.typography.body1.copy(fontSize = 13.sp))
                                    }
                                }
                        }
                    }
                }
            })

    } }

/**
 * Fetches a state's districts with a GET request whose URL is the configured base with stateCode
 * appended directly, with no separator added.
 */
private fun getDistricts(stateCode: String, c: Context){
    val Districts = ArrayList<DistrictDetails>()
    val stringRequest1: StringRequest = StringRequest(
        Request.Method.GET,
        ServiceUrl.getPatDistrictList + stateCode,
        Response.Listener { response ->
            Log.i("getDistricts", "onResponse: $response")
            // Expects a JSON array of objects with string fields "ID" and "NAME". For example,
            // [{"ID":"12","NAME":"North"}] yields one DistrictDetails("12","North").
            try {
                val arr = JSONArray(response)
                for (i in 0 until arr.length()) {
                    val district = arr.getJSONObject(i)
                    val districtCode = district.getString("ID")
                    val districtName = district.getString("NAME")
                    Districts.add(DistrictDetails(districtCode,  districtName))
                }
                // The shared list is replaced only after every element parses. A missing key or a
                // body that is not an array throws into the catch, and the previous districtList
                // stays in place.
                districtList =Districts
            } catch (e: Exception) {
                e.printStackTrace()
            }
        },
        Response.ErrorListener { error -> AppUtilityFunctions.handleExceptions(error,c) })
    // The first attempt times out after 50000 ms. Volley's default retry count and backoff
    // multiplier apply to later attempts.
    stringRequest1.retryPolicy = DefaultRetryPolicy(
        50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
    )
    // The request goes on the shared queue from MySingleton. The listener runs later, after this
    // function has already returned.
    MySingleton.getInstance(c).addToRequestQueue(stringRequest1)
}

/**
 * Loads one district's hospitals by POST to the service path on the host returned by getIp,
 * filling the shared hospitalList.
 */
internal fun getHospitalList(distCode: String, c: Context){
    val hosps = ArrayList<HospitalDetails>()
    Log.i("getHospitalList", "onResponse: $distCode")
    val url = AppUtilityFunctions.getIp(c, null) + "/HISServices/service/genericService/hospitallist"
    // An anonymous subclass is used so getParams can supply the form body. Volley sends these
    // params URL-encoded in the POST body.
    val stringRequest1: StringRequest = object : StringRequest(
        Method.POST,
        url,
        Response.Listener { response ->
            Log.i("getHospitalList", "onResponse: $response")
            // Each element must carry string fields "hospCode" and "hospName". For example,
            // {"hospCode":"101","hospName":"City"} becomes HospitalDetails("101","City").
            try {
                val arr = JSONArray(response)
                for (i in 0 until arr.length()) {
                    val hospital = arr.getJSONObject(i)
                    val hospCode = hospital.getString("hospCode")
                    val hosName = hospital.getString("hospName")
                    hosps.add(HospitalDetails(hospCode,  hosName))
                }
                // The list is replaced all at once, as with districts. A failed parse leaves
                // hospitalList holding the previous district's hospitals.
                hospitalList = hosps
            } catch (e: Exception) {
                e.printStackTrace()
            }
        },
        Response.ErrorListener { error -> AppUtilityFunctions.handleExceptions(error,c) })
    {
        @Throws(AuthFailureError::class)
        override fun getParams(): Map<String, String> {
            val distParams: MutableMap<String, String> = HashMap()
            // distCode is the id picked in the district menu; hosptype is always sent empty.
            distParams["distcode"] = distCode
            distParams["hosptype"] = ""
            return distParams
        }
    }
    stringRequest1.retryPolicy = DefaultRetryPolicy(
        50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
    )
    MySingleton.getInstance(c).addToRequestQueue(stringRequest1)
}
