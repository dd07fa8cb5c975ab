/*
 * Shows an explanation for one result metric as a route whose sole argument is that metric. The
 * metric read from the back stack entry selects both a heading and a body text, which appear in a
 * centered column above a primary button. The button pops the back stack, returning to whichever
 * screen pushed this route. One shared route instance lives in the companion object under a fixed
 * path.
 */
package beldefen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.toTextStyle
import modifiers.paddedFullWidth
import widget.buttons.ButtonPrimary
import app.shape.ButtonLabel

import com.lanrilio.R
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer

class BeldeFenMetricDescriptionScreen(
    route: String,
    args: NavArgumentsSerializer<ResultMetric>
) : TypedRoute<ResultMetric>(
    route = route,
    serializer = args
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        // Both text blocks below branch on this metric value read from the current back stack
        // entry.
        val metric = getArgs(this)

        // Captured during composition so the button's click lambda can later pop this screen.
        val navController = LocalNavController.current

        // Content is centered on both axes, and only top padding is applied at this level.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary)
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            Text(
                text = when (metric) {
                    // As an expression with no else branch, this when must cover each ResultMetric
                    // case, so a new metric will not compile until it has a heading here.
                    ResultMetric.CompletedIn -> stringResource(R.string.chapter_summary_metric_1_explanation_heading)
                    ResultMetric.Accuracy -> stringResource(R.string.chapter_summary_metric_2_explanation_heading)
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.titleSmall,
            )

            // Fixed 16 dp gap between heading and body; no spacer separates the body from the
            // button.
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = when (metric) {
                    // Same exhaustive mapping for the body text, so the two whens have to stay in
                    // step for each metric.
                    ResultMetric.CompletedIn -> stringResource(R.string.chapter_summary_metric_1_explanation_text)
                    ResultMetric.Accuracy -> stringResource(R.string.chapter_summary_metric_2_explanation_text)
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
            )

            // Dismissing only pops the back stack, and no result is handed back to the previous
            // screen.
            ButtonPrimary(
                text = ButtonLabel(R.string.action_got_it),
                onClick = { navController.popBackStack() },
                modifier = Modifier.paddedFullWidth(16.dp)
            )

        }
    }

    companion object {
        /**
         * Callers navigate with a ResultMetric value, which is encoded through the enum's
         * generated serializer.
         */
        val metricDescriptionRoute =
            BeldeFenMetricDescriptionScreen(
                "chapter-summary-metric-description",
                KotlinSerializer(ResultMetric.serializer()),
            )
    }
}
