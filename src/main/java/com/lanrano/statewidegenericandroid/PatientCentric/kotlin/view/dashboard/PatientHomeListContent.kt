/*
 * Builds the patient dashboard's lazy list: one header item, then rows of service cards with two
 * cards per row. Each card gets a ServiceCardClick handler and a ServiceCardContent body. Both
 * receive the same registration, ABHA and QR code dialog flags, plus msd and actions, so the click
 * handler and the card content work on shared state.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import android.content.Context

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.model.Services
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

@OptIn(ExperimentalMaterialApi::class)
internal class PatientHomeListContent(
    private val filteredItemList: List<Services>,
    private val actions: MainActions,
    private val msd: ManagingSharedData,
    private val profileView: MutableState<Boolean>,
    private val openDialogRegistrationAlert: MutableState<Boolean>,
    private val openDialogABHAAlert: MutableState<Boolean>,
    private val openDialogShowQrCodeAlert: MutableState<Boolean>,
    private val context: Context,
): Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // The header is always the first item, ahead of every service row.
        lazyColumn.item { PatientHeader(actions, msd, profileView) }
        // Services are shown two per row
        val featuredServices = filteredItemList.windowed(2, step = 2, partialWindows = true)
        // Five services become the windows [0,1], [2,3] and [4], so count is 3. partialWindows
        // keeps the single last service. An empty list gives zero rows and leaves only the header.
        // Because key is null, rows are keyed by their position.
        lazyColumn.items(
            count = featuredServices.size,
            key = null,
            contentType = ItemContentTypeLookup(NullContentType, featuredServices),
            itemContent = { index ->
                val rowServices = featuredServices[index]
                Row(modifier = Modifier.fillMaxWidth()) {
                    // A partial last row holds one card. It still takes half the width, because
                    // fillParentMaxWidth(0.5f) is measured against the list, not the row.
                    for (services in rowServices) {
                        Card(
                            onClick = ServiceCardClick(services, msd, openDialogRegistrationAlert, actions, openDialogABHAAlert, openDialogShowQrCodeAlert),
                            modifier = Modifier.fillParentMaxWidth(0.5f).padding(4.dp),
                            shape = RoundedCornerShape(16.dp),
                            backgroundColor = services.cardBg,
                        ) {
                            // The content gets the same flags, msd and actions as the card's click
                            // handler.
                            ServiceCardContent(services, openDialogRegistrationAlert, openDialogABHAAlert, openDialogShowQrCodeAlert, context, msd, actions)
                        }
                    }
                }
            },
        )
    }
}
