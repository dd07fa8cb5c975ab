/*
 * Implements a three-argument function object whose behaviour is chosen by the selector a_3 stored
 * at construction. Selector 0 forwards the call to f, selector 1 forwards measure-time arguments
 * to d, and any other selector lays out a reminder screen with a time picker, a quoted passage and
 * a continue button. c_2 carries the value each branch casts to its own type, and b_2 is passed to
 * f and d or, on the screen branch, sets whether the button is enabled.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.d
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import app.shape.ButtonLabel
import components.withRoundedBorder
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import functions.ThreeArgFunction
import java.time.LocalTime
import app.articles2.SwitchLambda
import app.lesson.reminder.PickerItemContent
import app.text.LockedScaleText
import scaletext.LockedScaleTextMaxScale
import app.flow2.toTextStyle
import timepicker.rememberTimedEntries
import valuepicker.ValuePicker
import app.flow2.TextStyleMapper
import app.ui.compose.composeWith

class g(
    @JvmField val c_2: Any?,
    @JvmField val b_2: Boolean,
    @JvmField val a_3: Int
) : ThreeArgFunction<Any?, Any?, Any?, Any?> {

    /**
     * Builds the screen variant: onContinue goes into c_2, flag into b_2, and the selector is
     * fixed at 2 so invoke always takes the else branch; for example, g(true, cb) renders an
     * enabled continue button that hands cb to SwitchLambda.
     */
    constructor(flag: Boolean, onContinue: (LocalTime) -> Unit) : this(onContinue, flag, 2)

    /**
     * The casts to function types such as () -> Unit and (LocalTime) -> Unit cannot be checked at
     * run time because of erasure, so a mismatched c_2 only fails later when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Anything other than 0 or 1, including negative values, reaches the screen branch, so the
        // three arguments must match the types each branch casts to or a ClassCastException is
        // thrown.
        when (a_3) {
            // Here first must be a Modifier and c_2 a no-argument lambda; the Composer and change
            // flags are passed to f unchanged, and f's result becomes the return value.
            0 -> return f(first as Modifier, c_2 as () -> Unit, b_2, second as Composer, third as Int)
            // Here c_2 must be a State and the three arguments are the MeasureScope, Measurable
            // and Constraints of a layout pass; d's result is returned as is.
            1 -> return d(c_2 as State<*>, b_2, first as MeasureScope, second as Measurable, third as Constraints)
            else -> {
                // Content of the lesson reminder screen's scaffold
                val onContinue = c_2 as (LocalTime) -> Unit

                // The content runs with the Composer and change flags this lambda is handed.
                composeWith(second, third) {
                    // The picker state starts at 09:00 with 36.dp; the picker row, each
                    // PickerItemContent and the continue action all read this one object, so the
                    // chosen time reaches onContinue through it.
                    val pickerState = rememberTimedEntries(LocalTime.of(9, 0), 36.dp)

                    // The outer Box stacks the scrollable-looking Column and the bottom button
                    // strip; because the strip is declared later it draws on top of the Column.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The 92.dp bottom padding is less than the 120.dp strip height, so the
                        // Column's lowest 28.dp sits under the strip's nearly transparent top
                        // part.
                        Column(
                            modifier = Modifier.fillMaxSize().padding(bottom = 92.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // With weights 0.1, 1.0 and 1.0 the three Spacers split leftover
                            // height 0.1 : 1 : 1; for 210.dp left over that is 10.dp above the
                            // heading and 100.dp on each side of the picker.
                            Spacer(
                                modifier = Modifier.weight(0.1f)
                            )

                            LockedScaleText(
                                stringResource(R.string.one_time_action_reminder_heading),
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    end = 16.dp
                                ),
                                style = MaterialTheme.typography.extendedTypography.titleSmall,
                                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                                align = TextAlign.Center,
                                minFontSize = 17.sp
                            )

                            // The footnote is limited to three lines and uses the tertiary
                            // foreground colour so it reads as secondary to the heading.
                            LockedScaleText(
                                stringResource(R.string.one_time_action_reminder_footnote),
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 8.dp,
                                    end = 16.dp,
                                    bottom = 16.dp
                                ),
                                style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption),
                                color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                                align = TextAlign.Center,
                                maxLines = 3,
                                minFontSize = 10.sp
                            )

                            Spacer(
                                modifier = Modifier.weight(1.0f)
                            )

                            Box(
                                contentAlignment = Alignment.Center
                            ) {
                                // The fixed 180.dp height gives every picker the same height
                                // through fillMaxHeight below.
                                Row(
                                    modifier = Modifier.height(180.dp),
                                    horizontalArrangement = Arrangement.SpaceEvenly,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // Outer columns get 100.dp and inner ones 70.dp; with three
                                    // items, index 0 and 2 are 100.dp wide and index 1 is 70.dp,
                                    // while with one or two items every column is 100.dp.
                                    pickerState.items.forEachIndexed { index, item ->
                                        ValuePicker(
                                            item.column,
                                            Modifier.width(
                                                if (index != 0 && index != pickerState.items.lastIndex) 70.dp else 100.dp
                                            ).fillMaxHeight(),
                                            PaddingValues(horizontal = 20.dp),
                                            rememberComposableLambda(643721014, true, PickerItemContent(index, pickerState, 0)),
                                            // Outer columns hug the centre, inner ones stay centred
                                            when (index) {
                                                // Index 0 is matched first, so when there is a
                                                // single item, which is also the last index, it gets
                                                // Alignment.End.
                                                0 -> Alignment.End
                                                pickerState.items.lastIndex -> Alignment.Start
                                                else -> Alignment.CenterHorizontally
                                            }
                                        )
                                    }
                                }
                            }

                            Spacer(
                                modifier = Modifier.weight(1.0f)
                            )

                            // The quote card spans the full width inside 16.dp side padding, with
                            // a 24.dp top gap separating it from the picker area.
                            Column(
                                modifier = withRoundedBorder(
                                    16f,
                                    modifier = Modifier.padding(
                                        start = 16.dp,
                                        top = 24.dp,
                                        end = 16.dp,
                                        bottom = 16.dp
                                    ).fillMaxWidth(),
                                    color = copyWithAlpha(MaterialTheme.colorScheme.extendedColors.backgroundBrandOpacity, 0.1f)
                                ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The 48.dp start and end padding keeps the text clear of the
                                    // 24.dp quote icons placed 16.dp from the edges, leaving 8.dp
                                    // between icon and text; the 48.dp bottom padding leaves room
                                    // for the reference line and the closing icon.
                                    LockedScaleTextMaxScale(
                                        stringResource(R.string.one_time_action_reminder_quote),
                                        modifier = Modifier.align(Alignment.TopStart).padding(
                                            start = 48.dp,
                                            top = 16.dp,
                                            end = 48.dp,
                                            bottom = 48.dp
                                        ).fillMaxWidth(),
                                        maxFactor = 1.3f,
                                        style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.serifMedium),
                                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
                                    )

                                    // Aligned to the bottom end with 16.dp padding, the reference
                                    // sits in the bottom-right corner below the closing quote
                                    // icon.
                                    LockedScaleTextMaxScale(
                                        stringResource(R.string.one_time_action_reminder_reference),
                                        modifier = Modifier.padding(
                                            end = 16.dp,
                                            bottom = 16.dp
                                        ).align(Alignment.BottomEnd),
                                        maxFactor = 1.3f,
                                        style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption),
                                        color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary
                                    )

                                    // The 48.dp bottom padding lifts this icon above the reference
                                    // line, so the two do not overlap in the bottom-right corner.
                                    Icon(
                                        painterResource(R.drawable.ic_quotes_right),
                                        "quotes",
                                        modifier = Modifier.padding(
                                            end = 16.dp,
                                            bottom = 48.dp
                                        ).align(Alignment.BottomEnd).size(24.dp),
                                        tint = MaterialTheme.colorScheme.extendedColors.staticBrand
                                    )

                                    // Drawn after the quote text, this icon paints over it if the
                                    // two ever meet, though the 48.dp text padding normally keeps
                                    // them apart.
                                    Icon(
                                        painterResource(R.drawable.ic_quotes_left),
                                        "quotes",
                                        modifier = Modifier.padding(
                                            start = 16.dp,
                                            top = 16.dp
                                        ).align(Alignment.TopStart).size(24.dp),
                                        tint = MaterialTheme.colorScheme.extendedColors.staticBrand
                                    )
                                }
                            }
                        }

                        // The five colours are spread evenly over the 120.dp strip, at 0, 30, 60,
                        // 90 and 120.dp: fully transparent at the top, then alpha 0.35, 0.55 and
                        // 0.7, and the solid background colour at the bottom, so content scrolls
                        // under the button with a gradual fade.
                        Box(
                            modifier = Modifier.fillMaxWidth().height(120.dp).align(Alignment.BottomCenter).background(
                                Brush.verticalGradient(listOf(
                                    Color.Transparent,
                                    MaterialTheme.colorScheme.extendedColors.backgroundPrimary.copy(alpha = 0.35f),
                                    MaterialTheme.colorScheme.extendedColors.backgroundPrimary.copy(alpha = 0.55f),
                                    MaterialTheme.colorScheme.extendedColors.backgroundPrimary.copy(alpha = 0.7f),
                                    MaterialTheme.colorScheme.extendedColors.backgroundPrimary
                                ))
                            ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The action is remembered keyed on onContinue and pickerState, so a
                            // new SwitchLambda is only built when either of them changes. b_2
                            // decides whether the button accepts taps.
                            ButtonPrimary(
                                ButtonLabel(R.string.action_continue),
                                remember(onContinue, pickerState) { SwitchLambda(onContinue, pickerState, 24) },
                                modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp).fillMaxWidth(),
                                enabled = b_2
                            )
                        }
                    }
                }
                // The composable content produces no value, so this branch returns Unit to meet
                // the Any? return type.
                return Unit
            }
        }
    }
}
