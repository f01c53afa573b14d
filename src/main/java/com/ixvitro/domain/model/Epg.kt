/*
 * Lets domain code name the guide data type as Epg.
 */
package com.ixvitro.domain.model

import com.ixvitro.data.model.EpgData

typealias Epg = EpgData
