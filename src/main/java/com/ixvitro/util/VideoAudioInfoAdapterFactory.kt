/*
 * Gson factory that makes reading VideoInfoDto and AudioInfoDto tolerant of the JSON shape. For
 * either type, create returns an adapter wrapping Gson's own adapter for that type. An object is
 * read as usual, and an array yields its first element with the rest skipped. A JSON null, any
 * other token, or an error while reading yields null. Every value goes through readWhole, which
 * reads the whole value into a tree before mapping it. Writing passes non-null values straight to
 * the wrapped adapter. For any other type create returns null, so Gson falls back to its normal
 * adapters.
 */
package com.ixvitro.util

import com.ixvitro.data.remote.dto.AudioInfoDto
import com.ixvitro.data.remote.dto.VideoInfoDto
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class VideoAudioInfoAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType == VideoInfoDto::class.java) {
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<VideoInfoDto>() {
                /**
                 * getDelegateAdapter skips this factory and returns the next adapter Gson would
                 * choose; gson.getAdapter would hand back this same wrapper, and reading would
                 * recurse.
                 */
                private val defaultAdapter: TypeAdapter<VideoInfoDto> = gson.getDelegateAdapter(this@VideoAudioInfoAdapterFactory, TypeToken.get(VideoInfoDto::class.java))
                override fun write(writer: JsonWriter, value: VideoInfoDto?) {
                    if (value == null) writer.nullValue() else defaultAdapter.write(writer, value)
                }
                override fun read(reader: JsonReader): VideoInfoDto? {
                    var result: VideoInfoDto? = null
                    try {
                        when (reader.peek()) {
                            JsonToken.BEGIN_OBJECT -> result = readWhole(gson, defaultAdapter, reader)
                            JsonToken.BEGIN_ARRAY -> {
                                // Consume the array
                                reader.beginArray()
                                // With an empty array, result stays null and endArray consumes the
                                // closing bracket; with [{...},{...}], the first object is mapped
                                // and the second is skipped.
                                if (reader.hasNext()) {
                                    result = readWhole(gson, defaultAdapter, reader)
                                }
                                // Skip remaining elements if any
                                while(reader.hasNext()) {
                                    reader.skipValue()
                                }
                                reader.endArray()
                            }
                            // nextNull consumes the null token so the reader moves past it; result
                            // stays null.
                            JsonToken.NULL -> reader.nextNull()
                            else -> {
                                // Unexpected token: skip it
                                reader.skipValue()
                            }
                        }
                    } catch (e: Exception) {
                        // After any read error, skipValue is tried so the caller can go on, and
                        // null is returned; a failure of that skip is swallowed as well.
                        try { reader.skipValue() } catch (skipEx: Exception) { /* The value could not be skipped either */ }
                    }
                    return result
                }
            } as TypeAdapter<T>
        } else if (type.rawType == AudioInfoDto::class.java) {
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<AudioInfoDto>() {
                /**
                 * Same flow as the VideoInfoDto adapter above, but for AudioInfoDto.
                 */
                private val defaultAdapter: TypeAdapter<AudioInfoDto> = gson.getDelegateAdapter(this@VideoAudioInfoAdapterFactory, TypeToken.get(AudioInfoDto::class.java))
                override fun write(writer: JsonWriter, value: AudioInfoDto?) {
                    if (value == null) writer.nullValue() else defaultAdapter.write(writer, value)
                }
                override fun read(reader: JsonReader): AudioInfoDto? {
                    var result: AudioInfoDto? = null
                    try {
                        when (reader.peek()) {
                            JsonToken.BEGIN_OBJECT -> result = readWhole(gson, defaultAdapter, reader)
                            JsonToken.BEGIN_ARRAY -> {
                                reader.beginArray()
                                if (reader.hasNext()) {
                                    result = readWhole(gson, defaultAdapter, reader)
                                }
                                while(reader.hasNext()) {
                                    reader.skipValue()
                                }
                                reader.endArray()
                            }
                            JsonToken.NULL -> reader.nextNull()
                            else -> {
                                // Unexpected token: skip it
                                reader.skipValue()
                            }
                        }
                    } catch (e: Exception) {
                        try { reader.skipValue() } catch (skipEx: Exception) { /* The value could not be skipped either */ }
                    }
                    return result
                }
            } as TypeAdapter<T>
        }
        // Null tells Gson this factory does not handle the requested type.
        return null
    }

    /** Reads the whole value first, then maps it; a value that cannot be mapped gives null. */
    private fun <V> readWhole(gson: Gson, adapter: TypeAdapter<V>, reader: JsonReader): V? {
        // The full value is consumed into a JsonElement before mapping, so a mapping failure still
        // leaves the reader just past the value.
        val tree = gson.getAdapter(JsonElement::class.java).read(reader)
        return try { adapter.fromJsonTree(tree) } catch (e: Exception) { null }
    }
}
