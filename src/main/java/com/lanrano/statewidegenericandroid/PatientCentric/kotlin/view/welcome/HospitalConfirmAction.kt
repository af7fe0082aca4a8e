package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

private class HospitalConfirmAction(
    private val msd: ManagingSharedData,
    private val actions: MainActions
) : () -> Unit {

    override fun invoke() {
        // Both flags are set before navigating, so the dashboard sees the hospital as confirmed.
        msd.hospConfirm = true
        msd.hospScreenVisited = true
        gotoDashboard(actions)
    }
}
