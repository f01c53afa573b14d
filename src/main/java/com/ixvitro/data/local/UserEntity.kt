package com.ixvitro.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

// 1) Define la Entidad que represnta la fila en la db
@Entity(tableName = "users")
data class UserEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    // Campos del perfil (Personalizados)
    val profileName : String,

    // Campos del json conezion API
    val username: String,
    val password: String,
    val s_key: String?,
    val message: String? = null,
    val auth: Int? = null,
    val status: String? = null,
    val expDate: String? = null,
    val isTrial: String? = null,
    val activeConnections: String? = null,
    val createdAt: String? = null,
    val maxConnections: String? = null,

    )
