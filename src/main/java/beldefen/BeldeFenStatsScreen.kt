/*
 * Chapter summary statistics screen. The route decodes BeldeFenStatsArgs from the back stack
 * entry, logs the screen view, marks the chapter as viewed and passes the chapter plus two flags
 * derived from the referer to BeldeFenStatsContent. The content lays out a scaffold whose body
 * shows a completion ring, up to three tappable metric cards and, for one referer, a continue
 * button that pops the back stack. Each card opens a metric description or the highlights route
 * through the nav controller. The ring and the card numbers both count up from zero over 2000 ms,
 * driven by state that a LaunchedEffect changes after the first composition.
 */
package beldefen

import app.analytics.rememberAnalyticsTracker
import androidx.compose.runtime.Composable
import android.content.Context
import androidx.navigation.NavController
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.journey.chapter_summary.BeldeFenStatsViewModel
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import highlights.IntroHighlightsRoute
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import app.content.BeldeFen
import easing.EasingBuilder
import gradient.GradientBrush
import gradient.LinearGradientSpec
import gradient.Point2D
import app.text.LockedScaleTextMaxScale
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.core.navigation.NavArgumentsSerializer
import app.composition.lambdas.DefaultTopBar
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import widget.buttons.ButtonPrimary
import app.shape.ButtonLabel
import chart.ProgressChart

/**
 * A route object that pairs the route string with a serializer for its typed arguments and
 * supplies the composable shown for a back stack entry.
 */
class BeldeFenStatsScreen(route: String, serializer: NavArgumentsSerializer<BeldeFenStatsArgs>) : TypedRoute<BeldeFenStatsArgs>(route, serializer), EntryContent {
    companion object {
        /**
         * Single shared route instance. Its arguments travel as the serializer's encoding of
         * BeldeFenStatsArgs.
         */
        val screen = BeldeFenStatsScreen(
            route = "chapter_summary_stats",
            serializer = KotlinSerializer(BeldeFenStatsArgs.serializer())
        )
    }

    @Composable
    override fun NavBackStackEntry.show() {
        // Decodes the typed arguments this entry was navigated with.
        val args = getArgs(this)
        val tracker = rememberAnalyticsTracker()
        val nav = LocalNavController.current
        val viewModel: BeldeFenStatsViewModel = hiltViewModel()
        // Both effects are keyed on Unit, so each runs once when the entry enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) { tracker.trackScreen(screen.routeKey()) }
        LaunchedEffect(Unit) { viewModel.markAsViewed(args.chapterId) }
        // The referer picks the mode. chapter_end shows the continue button without a top bar,
        // journey shows the top bar without the button, and any other value shows neither.
        BeldeFenStatsContent(
            chapter = args.beldeFen,
            isVip = args.referer == "chapter_end",
            showBackButton = args.referer == "journey",
            onAction = { nav.popBackStack() },
        )
    }
}

/**
 * Lays out the scaffold with the stats body and, on a chapter's first view, also emits a progress
 * chart.
 */
@Composable
internal fun BeldeFenStatsContent(
    chapter: BeldeFen,
    isVip: Boolean,
    showBackButton: Boolean,
    onAction: () -> Unit
) {
    val navController = LocalNavController.current
    val context = LocalContext.current

    // Throws an error when the theme provides no ExtendedColors instead of falling back to default
    // colors.
    val extendedColors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

    AppScaffold(
        backgroundColor = extendedColors.backgroundSecondary,
        topBar = if (showBackButton) {
            {
                DefaultTopBar(
                    title = chapter.title,
                    modifier = Modifier
                )
            }
        } else null
    ) {
        // 主体内容：渲染统计信息
        BeldeFenStatsBody(
            chapter = chapter,
            isVip = isVip,
            onAction = onAction,
            navController = navController,
            context = context,
            modifier = Modifier
                .fillMaxSize()
        )
    }

    // Only a chapter's first view emits the chart, and it is emitted after the scaffold with
    // fillMaxSize.
    if (chapter.isUserFirstView) {
        // Remembered, so the brush list is built once each time this branch enters composition.
        val gradientBrushes = remember {
            listOf(
                GradientBrush(
                    listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF),
                    LinearGradientSpec(Point2D(0.0, 0.0), Point2D(1.0, 0.0)),
                    EasingBuilder().build()
                )
            )
        }
        ProgressChart(Modifier.fillMaxSize(), gradientBrushes)
    }
}

/**
 * 章节摘要加载进度组件。
 * - 展示进度分数
 * - 进度进入时播放动画
 */
@Composable
private fun BeldeFenLoader(
    progress: Float,
    modifier: Modifier
) {
    val extendedColors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // Starts false, so the first frame targets 0. The effect then sets it to true, which makes
    // animateFloatAsState run from 0 up to progress.
    val shouldAnimate = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        shouldAnimate.value = true
    }
    // For progress 0.737 the value climbs from 0 to 0.737 over 2000 ms, and toInt below truncates
    // the percentage to 73. Later changes to progress animate from the value currently shown.
    val animatedProgress by animateFloatAsState(
        targetValue = if (shouldAnimate.value) progress else 0f,  // 启动后从 0 动画到目标进度
        animationSpec = tween(durationMillis = 2000, easing = FastOutSlowInEasing),
        label = "progress_animation"
    )
    // 计算完成率百分比
    val completedCountPercentage = (animatedProgress * 100).toInt()

    // Horizontal padding followed by fillMaxWidth and aspectRatio(1f) makes the box square.
    // drawProgressArc relies on this because it sizes the arc from the width alone.
    Box(
        modifier = modifier
            .padding(horizontal = 72.dp)
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // 绘制圆形进度条
        CircularProgressIndicator(
            progress = { animatedProgress },
            modifier = Modifier.fillMaxSize(),
            color = Color(0xFF566FAD),
            strokeWidth = 22.dp,
            trackColor = extendedColors.backgroundNeutral,
            strokeCap = StrokeCap.Round
        )

        // 中央显示百分数和说明文字
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 百分数：使用 headline 样式
            Row(
                modifier = Modifier
                    .animateContentSize()
                    .padding(horizontal = 32.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // %d%% renders the integer followed by a literal percent sign, such as 73%.
                // animateContentSize on the row smooths the width change as more digits appear.
                LockedScaleTextMaxScale(
                    text = "%d%%".format(completedCountPercentage),
                    modifier = Modifier,
                    maxScale = 1.3f,
                    style = extendedTypography.titleLarge,
                    color = extendedColors.foregroundPrimary
                )
            }

            // 说明文字
            LockedScaleTextMaxScale(
                text = stringResource(R.string.chapter_summary_metrics_completed),
                modifier = Modifier,
                maxScale = 1.3f,
                style = extendedTypography.caption.toTextStyle(),
                color = extendedColors.foregroundSecondary
            )
        }
    }
}

/**
 * 数值文本：从 0 以动画方式过渡到目标值。
 */
@Composable
private fun AnimatedText(
    value: Int,
    modifier: Modifier = Modifier,
    valueFormatter: Int.() -> String,
    color: Color,
    style: TextStyle
) {
    // Keeps the target apart from value so the first composition animates up from 0 instead of
    // starting at value.
    val targetState = remember { mutableIntStateOf(0) }
    val animatedValue by animateIntAsState(
        targetValue = targetState.intValue,
        animationSpec = tween(durationMillis = 2000, easing = FastOutSlowInEasing)
    )

    // Keyed on value, so a new value restarts the animation from the number currently displayed.
    LaunchedEffect(value) {
        targetState.intValue = value
    }

    // The formatter receives the animated number, so the text shows the intermediate values while
    // it counts up.
    LockedScaleTextMaxScale(
        text = animatedValue.valueFormatter(),
        modifier = modifier,
        maxScale = 1.2f,
        style = style,
        color = color,
        maxLines = 1
    )
}

/**
 * 统计项卡片组件。
 * - 展示图标、数值和标题
 * - 整个卡片可点击
 *
 * @param title 统计项标题
 * @param value 统计项数值
 * @param iconTint 卡片边框与标题栏的颜色
 * @param icon 统计项图标
 * @param valueFormatter 数值格式化函数
 * @param modifier 布局修饰符
 * @param onClick 点击回调
 */
@Composable
private fun StatsItem(
    title: String,
    value: Int,
    iconTint: Color,
    icon: Painter,
    valueFormatter: Int.() -> String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val extendedColors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // The card has a fixed height of 96 dp: a 36 dp band filled with iconTint sits over a body
    // that takes the remaining 60 dp through weight(1f). clip comes before border and clickable,
    // so the press ripple stays inside the rounded corners.
    Column(
        modifier = modifier
            .height(96.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, iconTint, RoundedCornerShape(12.dp))
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(iconTint),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 标题文本
            LockedScaleTextMaxScale(
                text = title,
                modifier = Modifier,
                maxScale = 1.1f,
                style = extendedTypography.caption.toTextStyle(),
                color = extendedColors.staticWhite
            )

            // A decorative info icon with no content description. A tap anywhere on the card
            // triggers onClick.
            Icon(
                painter = painterResource(R.drawable.ic_circle_info),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp),
                tint = extendedColors.staticWhite
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 图标
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 4.dp),
                tint = extendedColors.foregroundPrimary
            )

            // 数值显示，带动画
            AnimatedText(
                value = value,
                valueFormatter = valueFormatter,
                color = extendedColors.foregroundPrimary,
                style = extendedTypography.bodyMedium
            )
        }
    }
}

/**
 * 圆形进度条实现。
 * - 使用 Canvas 绘制轨道和圆形进度弧
 * - 支持自定义颜色
 *
 * @param progress 进度值，范围 0.0-1.0
 * @param modifier 布局修饰符
 * @param color 进度条颜色
 * @param strokeWidth 线条宽度
 * @param trackColor 轨道颜色
 * @param strokeCap 线条端点样式
 *
 * Modifier.semantics { mergeDescendants = true }，表示将子节点的语义归到当前节点下，方便无障碍服务统一读取
 */
@Composable
private fun CircularProgressIndicator(
    progress: () -> Float,
    modifier: Modifier,
    color: Color,
    strokeWidth: Dp,
    trackColor: Color,
    strokeCap: StrokeCap
) {
    // The clamping lambda is remembered per progress lambda and clamps every read. So 1.2 draws a
    // full ring and -0.1 draws none.
    val coercedProgress = remember(progress) { { progress().coerceIn(0f, 1f) } }
    val density = LocalDensity.current
    // The stroke width is converted to pixels with the current density; for example, 22 dp at
    // density 2 gives 44 px.
    val stroke = with(density) { Stroke(width = strokeWidth.toPx(), cap = strokeCap) }
    Canvas(
        modifier
            .semantics(mergeDescendants = true) {
                // The clamped value is read both here and in the draw block, so accessibility
                // services report the same 0 to 1 value that is drawn.
                progressBarRangeInfo = ProgressBarRangeInfo(coercedProgress(), 0f..1f)
            }
    ) {
        // 先绘制轨道，再绘制进度弧
        drawProgressArc(
            sweep = 360f,
            color = trackColor,
            stroke = stroke
        )
        // Drawn after the full-circle track so it paints over it. A progress of 0.25 sweeps 90
        // degrees.
        drawProgressArc(
            sweep = 360 * coercedProgress(),
            color = color,
            stroke = stroke
        )
    }
}

/**
 * 绘制进度弧的扩展函数。
 */
private fun DrawScope.drawProgressArc(
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    // Insetting by half the stroke width keeps the stroke inside the canvas. A 400 px canvas with
    // a 44 px stroke gets an oval at (22, 22) that is 356 px square.
    val inset = stroke.width / 2
    // A start angle of 270 is the top of the circle, and positive sweeps run clockwise from there.
    drawArc(
        color = color,
        startAngle = 270f,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(inset, inset),
        size = Size(size.width - inset * 2, size.width - inset * 2),
        style = stroke
    )
}

/**
 * The chapter in numbers: its completion ring, then the days it took, the quiz accuracy (when
 * there was a quiz) and the highlights made; [isVip] (reached from the chapter's last lesson) adds
 * the button that carries on.
 */
@Composable
private fun ColumnScope.BeldeFenStatsBody(
    chapter: BeldeFen,
    isVip: Boolean,
    onAction: () -> Unit,
    navController: NavController,
    context: Context,
    modifier: Modifier
) {
    val extendedColors = LocalExtendedColors.current
    val extendedTypography = LocalExtendedTypography.current
    // weight(1f) gives the scrolling column whatever height is left after the continue button, so
    // the button stays below the scrolled content.
    Column(
        modifier = modifier.weight(1f).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // completionPercent is on a 0 to 100 scale, so 85 becomes 0.85 for the ring.
        BeldeFenLoader(chapter.completionPercent / 100f, Modifier.padding(top = 24.dp))
        Text(
            stringResource(R.string.chapter_summary_metrics_heading),
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp).fillMaxWidth(),
            color = extendedColors.foregroundPrimary,
            style = extendedTypography.titleLarge,
            textAlign = TextAlign.Center
        )
        Text(
            stringResource(R.string.chapter_summary_metrics_text),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth(),
            color = extendedColors.foregroundPrimary,
            style = extendedTypography.bodyLarge,
            textAlign = TextAlign.Center
        )
        // Each card has weight(1f), so two or three cards split the row width equally after the 12
        // dp spacers.
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
            // The days formatter passes the animated number into a string resource. A tap opens
            // the metric description route for CompletedIn.
            StatsItem(
                stringResource(R.string.chapter_summary_metric_1), chapter.completedInDays, Color(0xFFADBBA7),
                painterResource(R.drawable.ic_calendar), { context.getString(R.string.chapter_summary_metric_days, this) },
                Modifier.weight(1f), { BeldeFenMetricDescriptionScreen.metricDescriptionRoute.navigateTyped(navController, ResultMetric.CompletedIn) }
            )
            // When there is no quiz accuracy, both the card and the spacer before it are skipped,
            // leaving two cards.
            chapter.quizAccuracyPercent?.let { accuracy ->
                Spacer(Modifier.width(12.dp))
                StatsItem(
                    stringResource(R.string.chapter_summary_metric_2), accuracy, Color(0xFF85ACC2),
                    painterResource(R.drawable.ic_quiz), { "$this%" }, Modifier.weight(1f), { BeldeFenMetricDescriptionScreen.metricDescriptionRoute.navigateTyped(navController, ResultMetric.Accuracy) }
                )
            }
            Spacer(Modifier.width(12.dp))
            // The highlights card shows the plain number and opens the highlights route rather
            // than a metric description.
            StatsItem(
                stringResource(R.string.chapter_summary_metric_3), chapter.highlightsCount, Color(0xFFBBB4CB),
                painterResource(R.drawable.ic_edit), { toString() }, Modifier.weight(1f), { IntroHighlightsRoute.route.navigateSimple(navController) }
            )
        }
    }
    // The continue button sits outside the scrolling column, so it does not scroll with the stats.
    if (isVip) {
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = onAction,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).fillMaxWidth()
        )
    }
}
