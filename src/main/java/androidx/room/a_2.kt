/*
 * Renders a quiz question card and wraps it, alongside a column-resolver call, in a single
 * three-argument function object that picks its behaviour from a mode tag. One public constructor
 * stores table and column data for mode 0, which `invoke` forwards to `AmbiguousColumnResolver.b`.
 * The other stores a `BoxScope`, a z-index and a click callback for mode 1, which `invoke` routes
 * through a composable lambda into `QuizQuestionOptions`. That composable draws the question text
 * and a scrollable list of options. Each option's border, marker and check content follow the
 * answered, selected and correct state carried in the `QuestionItem`. Theme colors and typography
 * come from composition locals and fail loudly when absent.
 */
package androidx.room

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.j
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.w8_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import functions.ThreeArgFunction
import modifiers.BorderModifiers
import app.lesson2.AnswerItem
import app.lesson2.QuestionItem
import app.ui.AnimatedVisibilityContent
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.effects.VisibilityContent

/**
 * The fields `c_2` and `d` hold untyped payloads whose real types depend on `a`, so the casts in
 * `invoke` hold only for objects built by the matching public constructor; the private primary
 * constructor keeps the tag and payloads paired.
 */
class a_2 private constructor(
    val a: Int,
    val c_2: Any,
    val b_2: Int,
    val d: Any
) : ThreeArgFunction {

    /**
     * Mode 1 stores the box scope in `c_2`, the z-index in `b_2` and the answer callback in `d`;
     * `invoke` sends this object to the else branch.
     */
    constructor(scope: BoxScope, zIndex: Int, onOptionClick: (AnswerItem) -> Unit) : this(
        a = 1,
        c_2 = scope,
        b_2 = zIndex,
        d = onOptionClick
    )

    /**
     * Mode 0 keeps the counter in `b_2`, which `invoke` passes third to the resolver.
     */
    constructor(tableNames: Array<String>, fromColumnNames: ArrayList<String>, counter: Int) : this(
        a = 0,
        c_2 = tableNames,
        b_2 = counter,
        d = fromColumnNames
    )

    /**
     * The casts run only when the lambda is invoked, so building this in a mode 0 object does not
     * fail.
     */
    private val questionContent: @Composable (QuestionItem) -> Unit = { question ->
        @Suppress("UNCHECKED_CAST")
        QuizQuestionOptions(c_2 as BoxScope, b_2, d as (AnswerItem) -> Unit, question)
    }

    /**
     * What `call`, `type` and `column` mean depends on the mode; any tag other than 0 takes the
     * composable branch.
     */
    override fun invoke(call: Any?, type: Any?, column: Any?): Any? {
        return when (a) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val tableNames = c_2 as Array<String>
                @Suppress("UNCHECKED_CAST")
                val fromColumnNames = d as ArrayList<String>
                // In mode 0, `call` and `type` must be `Int` and `column` a `List`, or these casts
                // throw `ClassCastException`.
                val item = call as Int
                val fromIndex = type as Int
                // The resolver's result is returned unchanged as this function's result.
                AmbiguousColumnResolver.b(
                    tableNames,
                    fromColumnNames,
                    b_2,
                    item,
                    fromIndex,
                    column as List<*>
                )
            }
            else -> {
                // A compiled composable lambda takes the composer and the change flags as its extra arguments.
                @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
                (questionContent as (Any?, Any?, Any?) -> Any?)(call, type, column)
            }
        }
    }
}

@Composable
private fun extendedColors(): ExtendedColors {
    // The extended palette is read together with the Material color scheme.
    MaterialTheme.colorScheme
    // `as?` also yields null when nothing is provided, so a missing or wrongly typed local both
    // end in the `IllegalStateException`.
    return LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of " + ExtendedColors::class.simpleName +
                " provided. Check your ExtendedMaterialTheme declaration"
        )
}

@Composable
private fun extendedTypography(): ExtendedTypography {
    // The extended typography is read together with the Material typography.
    MaterialTheme.typography
    // Same failure rule as `extendedColors`, applied to the typography local.
    return LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of " + ExtendedTypography::class.simpleName +
                " provided. Check your ExtendedMaterialTheme declaration"
        )
}

/**
 * No selection state is kept here: clicks only report through `onAnswerClicked`, and colors change
 * once the caller supplies an item whose `selectedAnswerId` is set.
 */
@Composable
private fun QuizQuestionOptions(
    callingState: BoxScope,
    zIndex: Int,
    onAnswerClicked: (AnswerItem) -> Unit,
    item: QuestionItem
) {
    // The card is aligned top-center in the caller's box and stacked by `zIndex`. It is padded
    // 16dp on start, top and end but not bottom, and passed with `backgroundPrimary` and a 1dp
    // `strokePrimary` to the border helpers before the 16dp inner padding.
    Column(
        w8_2.g(
            16f,
            BorderModifiers.roundedBackground(
                16f,
                with(callingState) { Modifier.align(Alignment.TopCenter) }
                    .zIndex(zIndex.toFloat())
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxSize(),
                extendedColors().backgroundPrimary
            ),
            1.dp,
            extendedColors().strokePrimary
        ).padding(16.dp)
    ) {
        val questionText = item.question
        val answerOptions = item.answerOptions
        val selectedAnswerId = item.selectedAnswerId
        val questionStyle = TextStyleMapper.map(extendedTypography().textStyles)
        Text(
            questionText,
            Modifier,
            color = extendedColors().foregroundPrimary,
            style = questionStyle
        )
        androidx.datastore.preferences.protobuf.a_2.r(16f, Modifier)
        // Any non-null id counts as answered, even one that matches no option.
        val isAnswered = selectedAnswerId != null
        Column(
            Modifier.verticalScroll(rememberScrollState(0))
        ) {
            // Example: ids 1, 2, 3 with 2 correct and 3 selected gives option 3 the error color at
            // 2dp, option 2 the success color at 2dp and option 1 the stroke color at 1dp.
            // Unanswered, every option uses the stroke color at 1dp.
            answerOptions.forEachIndexed { index, answer ->
                val isSelected = selectedAnswerId == answer.answerId
                val isCorrect = answer.answerId == item.correctAnswerId
                val isSelectedCorrect = isAnswered && isSelected && isCorrect
                val isSelectedWrong = isAnswered && isSelected && !isCorrect
                // The third branch highlights the correct option even when a different one was
                // picked.
                val borderColor by animateColorAsState(
                    when {
                        isSelectedCorrect -> extendedColors().successSolid800
                        isSelectedWrong -> extendedColors().errorSolid800
                        isAnswered && isCorrect -> extendedColors().successSolid800
                        else -> extendedColors().strokePrimary
                    }
                )
                // The 2dp width applies in exactly the cases where the border color leaves
                // `strokePrimary`.
                val borderWidth by animateDpAsState(
                    if (isSelectedCorrect || isSelectedWrong || (isAnswered && isCorrect)) {
                        2.dp
                    } else {
                        1.dp
                    }
                )
                var optionModifier = w8_2.h(
                    w8_2.g(
                        16f,
                        Modifier
                            .padding(
                                top = if (index == 0) 0.dp else 6.dp,
                                bottom = if (index == answerOptions.lastIndex) 0.dp else 6.dp
                            )
                            .fillMaxWidth(),
                        borderWidth,
                        borderColor
                    ),
                    16f
                )
                // Options can only be picked while the question is unanswered.
                if (selectedAnswerId == null) {
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remember(onAnswerClicked, item, answer) {
                        j(onAnswerClicked, item, answer, 15)
                    } as () -> Unit
                    optionModifier = optionModifier.clickable(onClick = onClick)
                }
                Row(
                    optionModifier
                        .animateContentSize()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .testTag("option_$index"),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        Modifier
                            .padding(end = 12.dp)
                            .weight(1f)
                            .animateContentSize()
                    ) {
                        @Suppress("UNCHECKED_CAST")
                        AnimatedVisibility(
                            visible = isSelected || (isAnswered && isCorrect),
                            enter = fadeIn(),
                            exit = fadeOut(),
                            content = AnimatedVisibilityContent(isCorrect, 0)
                                as @Composable AnimatedVisibilityScope.() -> Unit
                        )
                        val answerStyle = TextStyleMapper.map(extendedTypography().textStyles)
                        Text(
                            answer.content,
                            Modifier.fillMaxWidth(),
                            color = extendedColors().foregroundPrimary,
                            style = answerStyle
                        )
                    }
                    // The 24dp round marker sits after the text, which takes the remaining row
                    // width through `weight(1f)`.
                    Box(
                        Modifier
                            .size(24.dp)
                            .clip(RoundedCornerShape(50))
                            .background(extendedColors().backgroundPrimary, RoundedCornerShape(50))
                            .border(1.dp, extendedColors().strokePrimary, RoundedCornerShape(50))
                    ) {
                        // Mirrors the border color logic but falls back to transparent. The
                        // `State` itself is passed on rather than its current value.
                        val markerColor = animateColorAsState(
                            when {
                                isSelectedCorrect -> extendedColors().successSolid800
                                isSelectedWrong -> extendedColors().errorSolid800
                                isAnswered && isCorrect -> extendedColors().successSolid800
                                else -> Color.Transparent
                            }
                        )
                        @Suppress("UNCHECKED_CAST")
                        this@Column.AnimatedVisibility(
                            visible = isSelected || (isAnswered && isCorrect),
                            enter = fadeIn(),
                            exit = fadeOut(),
                            content = VisibilityContent(1, markerColor)
                                as @Composable AnimatedVisibilityScope.() -> Unit
                        )
                    }
                }
            }
        }
    }
}
