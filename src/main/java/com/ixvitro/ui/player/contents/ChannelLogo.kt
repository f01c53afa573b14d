package com.ixvitro.ui.player.contents

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.ixvitro.R

/** A channel's logo from its URL; the TV placeholder shows while it loads, when it fails or when there is none. */
@Composable
fun ChannelLogo(logoUrl: String?, contentDescription: String, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    AsyncImage(
        model = logoUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = painterResource(R.drawable.ic_tv),
        error = painterResource(R.drawable.ic_tv),
        fallback = painterResource(R.drawable.ic_tv),
        contentScale = contentScale
    )
}
