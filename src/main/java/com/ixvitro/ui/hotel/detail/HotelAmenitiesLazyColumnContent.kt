/*
 * Fills the lazy column in three steps: the header, then one row per amenity, then the footer. The
 * header and footer come from z_2.a, and the rows come from a single Z call with the list size,
 * HotelAmenitiesItemsContentType and a HotelAmenitiesItemContent. Because the rows follow the
 * header, a scroll to amenity i must add the count of items placed before them.
 */
package com.ixvitro.ui.hotel.detail

import A.i_2
import A.z_2
import P.Y_2
import X.a_2
import com.ixvitro.ui.theme.DimensInstance
import f0.n_2

class HotelAmenitiesLazyColumnContent(
    val amenities: List<AmenityData>,
    val isTelevision: Boolean,
    val dimens: DimensInstance,
    val amenityItemFocusRequesters: List<n_2>,
    val tag: String,
    val currentFocusedElement: Y_2<String>
) : (z_2) -> Unit {
    override fun invoke(thisLazyColumn: z_2) {
        val header = HotelAmenitiesHeader(isTelevision, dimens)
        z_2.a(thisLazyColumn, a_2(685939115, header, true))
        val amenityList = amenities
        val dimensInstance = dimens
        val television = isTelevision
        val focusRequesters = amenityItemFocusRequesters
        val screenTag = tag
        val focusedElement = currentFocusedElement
        val size = amenityList.size
        val contentType = HotelAmenitiesItemsContentType(amenityList)
        val itemContent = HotelAmenitiesItemContent(amenityList, dimensInstance, television, focusRequesters, screenTag, focusedElement)
        val itemLambda = a_2(-1091073711, itemContent, true)
        (thisLazyColumn as i_2).Z(size, null, contentType, itemLambda)
        val footer = HotelAmenitiesFooter(dimens, isTelevision)
        z_2.a(thisLazyColumn, a_2(265424276, footer, true))
    }
}
