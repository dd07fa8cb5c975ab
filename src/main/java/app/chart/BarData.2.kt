package app.chart

import androidx.compose.ui.graphics.Color

/**
 * 柱状图数据类
 * 包含颜色、标签和高度倍数
 *
 * @param color 柱状图颜色
 * @param label 标签
 * @param heightPercentage 高度倍数（相对于柱子的可用高度）
 */
data class BarData(
    val color: Color,
    val label: String,
    val heightPercentage: Float // 相对于柱子可用高度的倍数
)
