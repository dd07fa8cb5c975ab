/*
 * Draws a statistics chart and can be passed wherever a (DrawScope) -> Unit is expected. Each call
 * reads the current values of the Animatable lists, so the picture follows those animations as
 * they run. A first pass draws a grid of five round-capped horizontal lines whose lengths come
 * from barValues. A second pass draws four fixed rounded-top bars with centred labels, and each
 * bar's height and label opacity are scaled by its labelAlphas entry. Nothing is kept between
 * calls: both passes depend only on the DrawScope size and density.
 */
package app.chart

import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

/**
 * 统计图表绘制器
 *
 * 用于在 Canvas 上绘制统计图表。
 * 图表包含水平参考线、柱状图和标签文字。
 *
 * @param barValues 5 条横线的宽度比例 (0-1，从底到顶)
 * @param lineColor 横线颜色
 * @param strokeWidth 横线粗细 (px)
 * @param typeface 标签字体 (Typeface)
 * @param labelAlphas 每个柱子的显示进度 (0-1)，缺少时为 1
 * @param labelGap 文字与柱子顶部的距离 (px)
 * @param textSize 文字大小 (px)
 * @param textColor 文字颜色
 */
class StatsChart(
    private val barValues: List<Animatable<Float, AnimationVector1D>>,
    private val lineColor: Color,
    private val strokeWidth: Float,
    private val typeface: Typeface?,
    private val labelAlphas: List<Animatable<Float, AnimationVector1D>>,
    private val labelGap: Float,
    private val textSize: Float,
    private val textColor: Color
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // ==================== 第一部分：绘制水平参考线 ====================
        // 获取横线宽度比例
        val chartValues = barValues.map { it.value }
        // 上下留出内边距
        val horizontalGridLine = PaddingValues(top = 32.dp, bottom = 16.dp)

        // The grid is drawn only when exactly five line values are supplied; with any other count
        // it is skipped, and the bars below are still drawn.
        if (chartValues.size == 5) {
            // 计算布局内边距和尺寸
            val leftPadding = horizontalGridLine.calculateLeftPadding(drawScope.layoutDirection)
            val topPadding = horizontalGridLine.calculateTopPadding()
            val rightPadding = horizontalGridLine.calculateRightPadding(drawScope.layoutDirection)
            val bottomPadding = horizontalGridLine.calculateBottomPadding()

            val padLeft = with(drawScope) { leftPadding.toPx() }
            val padTop = with(drawScope) { topPadding.toPx() }
            val padRight = with(drawScope) { rightPadding.toPx() }
            val padBottom = with(drawScope) { bottomPadding.toPx() }

            // Only top and bottom padding are set, so the horizontal pads are zero and lines start
            // at the left edge, while the content height is the view height minus 48dp.
            val contentWidth = drawScope.size.width - padLeft - padRight
            val contentHeight = drawScope.size.height - padTop - padBottom

            if (contentWidth > 0f && contentHeight > 0f) {
                // 底部横线固定在最底部，4条上方横线平分 80% 的内容高度
                val normalHeightPercent = 0.8f // 80% 的正常高度
                val bottomLineHeight = contentHeight * normalHeightPercent
                val topLineCount = 4
                // Only 80% of the content height is used for the grid, split into four gaps: at a
                // density of 1 and a 300px height, content is 252px and spacing is 50.4px, so the
                // bottom line sits at y 284 and the top one at 82.4.
                val spacing = bottomLineHeight / topLineCount

                val baseY = drawScope.size.height - padBottom

                // 绘制横线
                for (index in 0 until 5) {
                    val percentage = chartValues[index]
                    val y = baseY - (index * spacing)
                    // Each line grows rightward from the left pad by its fraction of the content
                    // width, and values of 0 or below are skipped entirely.
                    val lineWidth = contentWidth * percentage

                    if (percentage > 0f) {
                        drawScope.drawLine(
                            color = lineColor,
                            start = Offset(
                                x = padLeft,
                                y = y
                            ),
                            end = Offset(
                                x = padLeft + lineWidth,
                                y = y
                            ),
                            strokeWidth = strokeWidth,
                            cap = StrokeCap.Round
                        )
                    }
                }
            }
        }

        // 示例数据：4个卡片，每个卡片有颜色、标签和高度倍数
        val barDataList = listOf(
            BarData(
                color = Color(0xFFC9C5FA),
                label = "Spiritual\nGrowth",
                heightPercentage = 1.0f // 第一个卡片100%
            ),
            BarData(
                color = Color(0xFFA7D5FF),
                label = "Addiction\nHealing",
                heightPercentage = 0.5f // 第二个卡片50%
            ),
            BarData(
                color = Color(0xFFFDC85F),
                label = "Decision\nMaking",
                heightPercentage = 0.65f // 第三个卡片65%
            ),
            BarData(
                color = Color(0xFFBFD3C8),
                label = "Relationships",
                heightPercentage = 0.8f // 第四个卡片80%
            )
        )

        // ==================== 第二部分：绘制柱状图 ====================
        // 默认字体
        val labelTypeface = typeface ?: Typeface.DEFAULT

        // 获取每个柱子的显示进度
        val alphas = labelAlphas.map { it.value }
        // 底部留出内边距
        val labelBottomPadding = PaddingValues(bottom = 16.dp)

        // 预先将 dp 转为 px
        val calculatedCardSpacing = with(drawScope) { 24.dp.toPx() } // 卡片间距
        val calculatedCornerRadius = with(drawScope) { 8.dp.toPx() } // 圆角半径

        // Bars use only a 16dp bottom pad, so they span the full width and their bottoms sit at
        // the same y as the grid's bottom line.
        if (barDataList.isNotEmpty()) {
            // 计算布局内边距和尺寸
            val leftPadding = labelBottomPadding.calculateLeftPadding(drawScope.layoutDirection)
            val topPadding = labelBottomPadding.calculateTopPadding()
            val rightPadding = labelBottomPadding.calculateRightPadding(drawScope.layoutDirection)
            val bottomPadding = labelBottomPadding.calculateBottomPadding()

            val padLeft = with(drawScope) { leftPadding.toPx() }
            val padTop = with(drawScope) { topPadding.toPx() }
            val padRight = with(drawScope) { rightPadding.toPx() }
            val padBottom = with(drawScope) { bottomPadding.toPx() }

            val contentWidth = drawScope.size.width - padLeft - padRight
            val contentHeight = drawScope.size.height - padTop - padBottom

            if (contentWidth > 0f && contentHeight > 0f) {
                // 计算每个卡片的宽度：(容器宽度 - 间距总和) / 卡片数量
                val totalSpacing = calculatedCardSpacing * (barDataList.size - 1)
                // The three 24dp gaps are taken out before splitting: a 400px width at a density
                // of 1 gives (400 - 72) / 4 = 82px per bar.
                val cardWidth = (contentWidth - totalSpacing) / barDataList.size

                // 柱子可用高度：内容高度减去文字区域和文字间距
                val barMaxHeight = contentHeight - 2.5f * textSize - labelGap
                // Headroom of 2.5 text sizes plus labelGap is reserved above a full-height bar,
                // which is room for two label lines at the 1.2 line height used below. One Paint
                // is shared by all bars, and its alpha is reset before each label is drawn, which
                // replaces the alpha of textColor.
                val labelPaint = Paint().apply {
                    color = textColor.toArgb()
                    this.textSize = this@StatsChart.textSize
                    this.typeface = labelTypeface
                    textAlign = Paint.Align.CENTER
                    isAntiAlias = true
                }
                // A bar without a matching labelAlphas entry is drawn fully grown with its label
                // fully opaque, while a value of 0 hides both the bar and its label.
                barDataList.forEachIndexed { index, barData ->
                    val cardAlpha = if (index < alphas.size) {
                        alphas[index]
                    } else {
                        1f
                    }
                    // 进度为 0 时不绘制该柱子
                    if (cardAlpha > 0f) {
                        val left = padLeft + (cardWidth + calculatedCardSpacing) * index
                        val cardCenterX = left + cardWidth / 2f

                        // 卡片高度：高度倍数 × 可用高度 × 进度
                        val finalCardHeight = barData.heightPercentage * barMaxHeight * cardAlpha

                        // 计算卡片的实际位置
                        val cardBottom =
                            drawScope.size.height - padBottom
                        // Bars grow upward from the shared bottom: a 0.5 bar with 200px of
                        // headroom at progress 0.6 is 0.5 × 200 × 0.6 = 60px tall.
                        val cardTop = cardBottom - finalCardHeight

                        // The outline rounds only the two top corners. Each arcTo takes a 2r
                        // square at a top corner and sweeps 90° from 180° on the left and from
                        // 270° on the right, and because forceMoveTo is false the arcs join the
                        // straight edges.
                        val path = Path().apply {
                            moveTo(left, cardBottom)
                            lineTo(left, cardTop + calculatedCornerRadius)
                            arcTo(left, cardTop, left + 2 * calculatedCornerRadius, cardTop + 2 * calculatedCornerRadius, 180f, 90f, false)
                            lineTo(left + cardWidth - calculatedCornerRadius, cardTop)
                            arcTo(left + cardWidth - 2 * calculatedCornerRadius, cardTop, left + cardWidth, cardTop + 2 * calculatedCornerRadius, 270f, 90f, false)
                            lineTo(left + cardWidth, cardBottom)
                            lineTo(left, cardBottom)
                            close()
                        }

                        drawScope.drawPath(
                            path = path.asComposePath(),
                            color =barData.color,
                        )

                        // 当卡片显示超过 70% 时，开始显示文字
                        if (cardAlpha > 0.7f) {
                            // 文字透明度从 0.7 到 1.0 映射到 0 到 1
                            val textAlpha =
                                ((cardAlpha - 0.7f) / 0.3f).coerceIn(0f, 1f)
                            // Labels fade in over the last 30% of progress: 0.85 maps to 0.5,
                            // giving a paint alpha of 127, and 1.0 gives 255.
                            labelPaint.alpha = (255 * textAlpha).toInt()

                            // 在卡片顶部上方绘制多行文字
                            val labelLines = barData.label.split("\n")
                            val lineHeight = textSize * 1.2f
                            val labelBaseY = cardTop - labelGap

                            // The last line's baseline sits labelGap above the bar top and earlier
                            // lines stack upward by lineHeight, so in a two-line label the first
                            // line sits 1.2 text sizes higher; Paint.Align.CENTER centres each
                            // line on the bar.
                            labelLines.forEachIndexed { lineIndex, line ->
                                val labelY = labelBaseY - (labelLines.size - 1 - lineIndex) * lineHeight
                                // Text goes through the native Android canvas because it needs the
                                // android.graphics.Paint set up above.
                                drawScope.drawIntoCanvas { canvas ->
                                    canvas.nativeCanvas.drawText(
                                        line,
                                        cardCenterX,
                                        labelY,
                                        labelPaint
                                    )
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
