/*
 * Keeps seven composable lambdas in one object, so each is created once and every caller shares
 * that instance. Text labels alternate with Key, Person and Lock icons, ending with a lone text
 * label.
 */
package com.ixvitro.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Person

/**
 * Paylaşılan bileşenlerin kullandığı lambda içeriklerini saklayan nesne.
 */
internal object ComposableSingletonsCommonComposables {
    internal val lambda1: @Composable () -> Unit = {
        Text(text = "Servis Anahtar\u0131")
    }

    /**
     * contentDescription is the text screen readers announce for this icon.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Key,
            contentDescription = "Servis Key",
        )
    }

    internal val lambda3: @Composable () -> Unit = {
        Text(text = "Kullan\u0131c\u0131 Ad\u0131")
    }

    /**
     * Its description repeats lambda3's label text exactly.
     */
    internal val lambda4: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Person,
            contentDescription = "Kullan\u0131c\u0131 Ad\u0131",
        )
    }

    internal val lambda5: @Composable () -> Unit = {
        Text(text = "\u015eifre")
    }

    /**
     * This description likewise repeats lambda5's label text.
     */
    internal val lambda6: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Lock,
            contentDescription = "\u015eifre",
        )
    }

    /**
     * The only text lambda with no icon lambda after it.
     */
    internal val lambda7: @Composable () -> Unit = {
        Text(text = "Profil Ad\u0131")
    }
}
