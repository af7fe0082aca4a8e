/*
 * Turns a tapped home-screen service item into navigation. When invoked, it checks the item's
 * name: "OPD Lite" goes to OPD Lite, "Dashboard" goes to the staff dashboard, and any other name
 * only prints to standard output.
 */
package com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.dashboard

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.model.Services
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions

class DoctorHomeViewItemAction(private val item: Services, private val actions: MainActions) :
    () -> Unit {
    override fun invoke() {
        when (item.name) {
            "OPD Lite" -> actions.goToOPDLite()
            "Dashboard" -> actions.goToStaffDashboard()
            else -> {
                System.out.print("x is neither 1 nor 2")
            }
        }
    }

}
