/*
 * Handles a tap on a dashboard service item by choosing a navigation action from the item's name.
 * The two hospital entries go ahead only when a non-empty hospital code is set; otherwise they
 * flip the shared alert flag so the hospital-selection dialog can show.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import androidx.compose.runtime.MutableState

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.model.Services
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

internal class ServiceItemClick(
    private val item: Services,
    private val msd: ManagingSharedData,
    private val openDialogHospitalSelectAlert: MutableState<Boolean>,
    private val actions: MainActions
) : () -> Unit {
    override fun invoke() {
        // Matching uses exact name strings; any other name only prints to standard output and
        // navigates nowhere.
        when (item.name) {
            "Hospital Info" -> {
                if (msd.hospCode != null && msd.hospCode != "") {
                    actions.hospitalInfo()
                } else {
                    // This flips the flag rather than setting it: when the dialog is closed
                    // (false), a tap opens it.
                    openDialogHospitalSelectAlert.value = !openDialogHospitalSelectAlert.value
                }
            }

            "Navigate to Hospital" -> {
                if (msd.hospCode != null && msd.hospCode != "") {
                    actions.navigateToHospital()
                }else{
                    openDialogHospitalSelectAlert.value = !openDialogHospitalSelectAlert.value
                }

            }

            "About us" -> {
                actions.aboutUs()

            }

            "Logout" -> {
                actions.logout()
            }

            else -> System.out.print("x is neither 1 nor 2")
        }

    }

}
