/*
 * Fills a lazy list with a patient profile header followed by one clickable card per service in
 * the filtered list. An instance is handed to a lazy column as its content lambda, and invoke adds
 * the items. The shared data object, the dialog-open flag and the navigation actions are passed
 * down unchanged to the header, the click handler and the card content. As a result, all cards
 * share one hospital-select dialog flag.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.model.Services
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

/**
 * Implementing (LazyListScope) -> Unit lets an instance stand wherever a LazyColumn content lambda
 * is expected.
 */
@OptIn(ExperimentalMaterialApi::class)
class PatientProfileLazyColumnContent(
    private val filteredItemList: List<Services>,
    private val msd: ManagingSharedData,
    private val openDialogHospitalSelectAlert: MutableState<Boolean>,
    private val actions: MainActions
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // The header item is added unconditionally and reads only msd, so it still shows when
            // filteredItemList is empty.
            PatientProfileHeader(msd)
        }

        // Service cards
        lazyColumn.items(
            filteredItemList.windowed(
                size = 1,
                step = 1,
                partialWindows = true
            )
        ) { rowList ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // windowed(size = 1, step = 1, partialWindows = true) gives one single-element
                // window per service, so services [a, b, c] become rows [a], [b], [c] and this
                // loop draws exactly one card per row.
                rowList.forEach { services ->
                    Card(
                        onClick = {
                            PatientProfileCardClick(services, msd,openDialogHospitalSelectAlert,actions) },
                        modifier = Modifier
                            .fillParentMaxWidth(1f)
                            .padding(4.dp),
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = services.cardBg
                    ) {
                        // The content receives the same dialog state that the click handler gets,
                        // so a change made by one is seen by the other.
                        PatientProfileCardContent(openDialogHospitalSelectAlert, services)
                    }
                }
            }
        }
    }
}
