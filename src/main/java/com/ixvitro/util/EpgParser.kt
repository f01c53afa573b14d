package com.ixvitro.util

import android.util.Xml
import com.ixvitro.data.model.EpgChannel
import com.ixvitro.data.model.EpgProgram
import com.ixvitro.domain.model.Epg
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Reads an XMLTV document: each <channel> becomes an EpgChannel and each <programme> an EpgProgram,
 * with its start and stop ("yyyyMMddHHmmss Z") as epoch milliseconds. Malformed XML or dates, or a
 * programme without a start, throw.
 */
class EpgParser @Inject constructor() {

    fun parse(xml: String): Epg {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(xml))
        val channels = mutableListOf<EpgChannel>()
        val programs = mutableListOf<EpgProgram>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "channel" -> channels += readChannel(parser)
                "programme" -> programs += readProgramme(parser)
            }
        }
        return Epg(channels, programs)
    }

    private fun readChannel(parser: XmlPullParser): EpgChannel {
        val id = parser.getAttributeValue(null, "id").orEmpty()
        var name: String? = null
        var icon: String? = null
        var url: String? = null
        forEachChild(parser) { tag ->
            when (tag) {
                "display-name" -> name = name ?: parser.nextText()
                "icon" -> icon = parser.getAttributeValue(null, "src")
                "url" -> url = parser.nextText()
            }
        }
        return EpgChannel(id, name ?: id, icon, url)
    }

    private fun readProgramme(parser: XmlPullParser): EpgProgram {
        val channel = parser.getAttributeValue(null, "channel").orEmpty()
        val start = parseTime(parser.getAttributeValue(null, "start"))
        // stop is optional in XMLTV: a programme without one has no known length and ends at its start
        val stop = parser.getAttributeValue(null, "stop")?.let { parseTime(it) } ?: start
        var title = ""
        var desc: String? = null
        var category: String? = null
        var rating: String? = null
        var image: String? = null
        var ratingTag: String? = null
        forEachChild(parser) { tag ->
            when (tag) {
                "title" -> title = parser.nextText()
                "desc" -> desc = parser.nextText()
                "category" -> category = parser.nextText()
                "icon" -> image = parser.getAttributeValue(null, "src")
                "rating", "star-rating" -> ratingTag = tag
                "value" -> if (ratingTag != "star-rating" || rating == null) rating = parser.nextText()
            }
        }
        return EpgProgram(channel, title, desc, start, stop, category, rating, image)
    }

    // Calls onTag for each start tag inside the current element, to any depth, and stops at its end tag.
    private fun forEachChild(parser: XmlPullParser, onTag: (String) -> Unit) {
        val depth = parser.depth
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.END_DOCUMENT) return
            if (event == XmlPullParser.END_TAG && parser.depth == depth) return
            if (event == XmlPullParser.START_TAG) onTag(parser.name)
        }
    }

    private fun parseTime(value: String?): Long =
        SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).parse(value!!.trim())!!.time
}
