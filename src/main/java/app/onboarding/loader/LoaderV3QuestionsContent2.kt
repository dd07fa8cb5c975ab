/*
 * Renders one onboarding question step: a vertical connector of four short bars, then a bordered
 * card holding a footnote line, the question text and two equal-width answer buttons. The class
 * acts as a three-argument function over AnimatedVisibilityScope, Composer and the change mask,
 * and invoke passes the composer and mask to composeWith, which runs the UI lambda. The only state
 * involved is the MutableState passed in. The buttons write false or true into it, and the caller
 * reads the answer from it. This code never reads the state or sets it back to null.
 */
package app.onboarding.loader

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.flow2.TextStyleMapper
import app.ui.compose.composeWith
import app.shape.ButtonLabel
import widget.buttons.ButtonPrimary
import widget.buttons.AppButtonColors
import kotlin.jvm.functions.Function3 as ThreeArgFunction
import com.lanrilio.R

/**
 * answerState is owned and read by the caller. If it starts as null it stays null until a button
 * is tapped, and each later tap overwrites the previous answer.
 */
class LoaderV3QuestionsContent2(private val answerState: MutableState<Boolean?>) :
    ThreeArgFunction<AnimatedVisibilityScope, Composer, Int, Unit> {
  /**
   * The connector bars get top padding of 12, 4, 4 and 4 dp and heights of 4, 8, 8 and 4 dp. The
   * whole stack spans 48dp before the card adds its own 12dp top gap.
   */
  override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = composeWith(composer, changed) {
    // Every theme lookup below throws IllegalStateException if LocalExtendedColors or
    // LocalExtendedTypography does not hold the expected theme type. This content must run inside
    // that theme.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Short vertical connector segments above the question card
      repeat(4) { i ->
        Box(
            Modifier.padding(top = if (i == 0) 12.dp else 4.dp)
                .width(2.dp)
                .height(if (i == 0 || i == 3) 4.dp else 8.dp)
                .background(
                    (LocalExtendedColors.current as? ExtendedColors
                            ?: error(
                                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                        .strokeSecondary,
                    RoundedCornerShape(12.dp),
                ))
      }

      // Modifier order matters here. The first padding(top = 12.dp) sits outside the 1dp rounded
      // border, while padding(16.dp) after the border insets the content within it. Swapping them
      // would move the gap inside the outline.
      Column(
          modifier =
              Modifier.padding(top = 12.dp)
                  .fillMaxWidth()
                  .border(
                      1.dp,
                      (LocalExtendedColors.current as? ExtendedColors
                              ?: error(
                                  "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                          .strokePrimary,
                      RoundedCornerShape(16.dp),
                  )
                  .padding(16.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
      ) {
        // The footnote and both button labels use the overline style passed through
        // TextStyleMapper.map, while the question below uses titleLarge as it is.
        Text(
            text = stringResource(R.string.ob_loader_question_footnote),
            color =
                (LocalExtendedColors.current as? ExtendedColors
                        ?: error(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                    .foregroundTertiary,
            style =
                TextStyleMapper.map(
                    (LocalExtendedTypography.current as? ExtendedTypography
                            ?: error(
                                "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                        .overline),
        )
        // The card column uses Arrangement.Top with no spacing, so this 4dp top padding is the
        // only gap between footnote and question.
        Text(
            text = stringResource(R.string.ob_loader_question_3),
            modifier = Modifier.padding(top = 4.dp),
            color =
                (LocalExtendedColors.current as? ExtendedColors
                        ?: error(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                    .foregroundPrimary,
            style =
                (LocalExtendedTypography.current as? ExtendedTypography
                        ?: error(
                            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                    .titleLarge,
        )
        // Both children are top-aligned, so if one label wraps to more lines, the other button
        // stays pinned to the row's top edge rather than centering.
        Row(
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
          // weight(1f) on both buttons splits the row width left after the fixed spacer evenly. In
          // a 300dp row each button gets (300 - 16) / 2 = 142dp. heightIn keeps at least 36dp even
          // if the button's own height handling changes. This button stores false.
          ButtonPrimary(
              text = ButtonLabel(R.string.ob_loader_question_answer_n),
              onClick = { answerState.value = false },
              modifier = Modifier.heightIn(min = 36.dp).weight(1f),
              height = 36.dp,
              textStyle =
                  TextStyleMapper.map(
                      (LocalExtendedTypography.current as? ExtendedTypography
                              ?: error(
                                  "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                          .overline),
              colors = AppButtonColors.secondaryButtonColors(),
          )
          // The spacer has a fixed width and no weight, so its 16dp is taken out before the
          // weighted buttons share the remaining width.
          Spacer(Modifier.width(16.dp))
          // Mirrors the first button in size, style and secondaryButtonColors, so neither answer
          // looks preferred. The only difference is that this button stores true.
          ButtonPrimary(
              text = ButtonLabel(R.string.ob_loader_question_answer_y),
              onClick = { answerState.value = true },
              modifier = Modifier.heightIn(min = 36.dp).weight(1f),
              height = 36.dp,
              textStyle =
                  TextStyleMapper.map(
                      (LocalExtendedTypography.current as? ExtendedTypography
                              ?: error(
                                  "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                          .overline),
              colors = AppButtonColors.secondaryButtonColors(),
          )
        }
      }
    }
  }
}
