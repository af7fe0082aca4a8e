/*
 * Wraps MainActions.switchHospital as a () -> Unit, usable wherever a no-argument callback is
 * expected.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions

internal class SwitchHospitalAction(
    private val actions: MainActions,
) : Function0<Unit> {
    override fun invoke() {
        actions.switchHospital()
    }
}
