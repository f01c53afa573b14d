package com.ixvitro.ui.hotel.detail

// Data class for bill items
data class BillItemData(
    val title: String,
    val amount: String
)
