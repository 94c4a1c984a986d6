package app.competition;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * One shared ComposableLambda per button content, built once at class load. Each pairs its numeric argument
 * with one ScoreButtonContent entry, so keep those pairings together.
 */
public abstract class ScoreButtonLambdas {

  public static final ComposableLambda pauseLambda = ScoreButtonContent.lambda(
    false, 1534194846, ScoreButtonContent.PAUSE
  );
  public static final ComposableLambda restartLambda = ScoreButtonContent.lambda(
    false, -546388832, ScoreButtonContent.RESTART
  );
  public static final ComposableLambda incrementLambda = ScoreButtonContent.lambda(
    false, -1317705295, ScoreButtonContent.INCREMENT
  );
  public static final ComposableLambda decrementLambda = ScoreButtonContent.lambda(
    false, -838463160, ScoreButtonContent.DECREMENT
  );
  public static final ComposableLambda finishLambda = ScoreButtonContent.lambda(
    false, 1851455367, ScoreButtonContent.FINISH
  );
  public static final ComposableLambda confirmFinishLambda = ScoreButtonContent.lambda(
    false, 493903007, ScoreButtonContent.CONFIRM_FINISH
  );
  public static final ComposableLambda continueLambda = ScoreButtonContent.lambda(
    false, 512362593, ScoreButtonContent.CONTINUE
  );
}
