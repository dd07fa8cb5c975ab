/*
 * Renders the verse widget's text column in Glance: a header from a string resource, then the
 * verse, then a right-aligned reference. Each line is full width and white, with the opacity
 * falling from verse to header to reference. The variant only switches font sizes. Empty verse or
 * reference strings are replaced by built-in fallback text.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.color.ColorProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import com.lanrilio.R

// variant 0 renders the small widget's column, any other value the medium widget's
class VerseColumnContent(
    private val context: Context,
    private val variant: Int,
    private val verse: String,
    private val reference: String
) {
    @Composable
    fun invoke(p1: ColumnScope) {
        // Day and night colours are the same, so the header stays 60% white whatever the system
        // theme. Variant 0 draws it at 8 sp and any other variant at 10 sp.
        Text(
            text = context.getString(R.string.widget_header),
            modifier = GlanceModifier.fillMaxWidth(),
            style = TextStyle(
                color = ColorProvider(
                    day = Color.White.copy(alpha = 0.6f),
                    night = Color.White.copy(alpha = 0.6f)
                ),
                fontSize = if (variant == 0) 8.sp else 10.sp,
                fontWeight = FontWeight.Medium
            )
        )

        // An empty verse shows the fallback text instead. At most six lines are drawn, at 10 sp
        // for variant 0 or 14 sp otherwise.
        Text(
            text = verse.ifEmpty { "I can do all things through Christ who strengthens me." },
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            style = TextStyle(
                color = ColorProvider(Color.White, Color.White),
                fontSize = if (variant == 0) 10.sp else 14.sp,
                fontWeight = FontWeight.Normal
            ),
            maxLines = 6
        )

        // Dimmer than the header at 40% alpha and aligned to the right edge. An empty reference
        // falls back to the built-in one.
        Text(
            text = reference.ifEmpty { "– Philippians 4:13" },
            modifier = GlanceModifier.fillMaxWidth(),
            style = TextStyle(
                color = ColorProvider(
                    day = Color.White.copy(alpha = 0.4f),
                    night = Color.White.copy(alpha = 0.4f)
                ),
                fontSize = if (variant == 0) 8.sp else 10.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Right
            )
        )
    }
}
