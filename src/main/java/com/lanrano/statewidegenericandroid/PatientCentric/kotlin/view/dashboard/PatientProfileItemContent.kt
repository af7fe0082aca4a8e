/*
 * Renders the first item of a lazy list: a top spacer, a header row with a logo, a title and a
 * profile image, then a clickable rounded card for the patient, and a bottom spacer. A private
 * class holds the shared data and exposes this content as a composable extension `invoke` on
 * `LazyItemScope`. The public `PatientProfileHeader` function is the entry point and only bridges
 * the two receivers.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.aliceBlue
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

private class PatientProfileItemContent(
    private val msd: ManagingSharedData
) {
    /**
     * The opt-in is needed because Material's `Card` overload with an `onClick` parameter is
     * experimental; the `LazyItemScope` receiver ties this content to a lazy list item.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun LazyItemScope.invoke() {
        // Header
        Spacer(modifier = Modifier.height(16.dp))
        // `SpaceBetween` puts the logo at the start, the image at the end and the title between
        // them, all aligned to the row's top.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = "Logo",
                modifier = Modifier.size(32.dp)
            )
            Text(
                text = "Profile",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Image(
                painter = painterResource(R.drawable.examination),
                contentDescription = "Profile Image",
                modifier = Modifier.size(32.dp),
                contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Patient Profile
        Card(
            onClick = PatientProfileCardClick,
            modifier = Modifier.padding(4.dp),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = aliceBlue,
            content = PatientProfileCardContent(msd)
        )

        Spacer(modifier = Modifier.height(12.dp))
    }
}

/** The profile tab's first list item: the header and the patient's card. */
@Composable
fun LazyItemScope.PatientProfileHeader(msd: ManagingSharedData) {
    // `invoke` is a member extension, so it needs two receivers: `with` supplies the content
    // object, and the labelled `this` supplies the item scope.
    with(PatientProfileItemContent(msd)) { this@PatientProfileHeader.invoke() }
}
