package app.competition;

import m0.a_2;

/**
 * One shared a_2 per button content, built once at class load. Each pairs its numeric argument
 * with one ScoreButtonContent entry, so keep those pairings together.
 */
public abstract class ScoreButtonLambdas {

  public static final a_2 pauseLambda = new a_2(
    false, 1534194846, ScoreButtonContent.PAUSE
  );
  public static final a_2 restartLambda = new a_2(
    false, -546388832, ScoreButtonContent.RESTART
  );
  public static final a_2 incrementLambda = new a_2(
    false, -1317705295, ScoreButtonContent.INCREMENT
  );
  public static final a_2 decrementLambda = new a_2(
    false, -838463160, ScoreButtonContent.DECREMENT
  );
  public static final a_2 finishLambda = new a_2(
    false, 1851455367, ScoreButtonContent.FINISH
  );
  public static final a_2 confirmFinishLambda = new a_2(
    false, 493903007, ScoreButtonContent.CONFIRM_FINISH
  );
  public static final a_2 continueLambda = new a_2(
    false, 512362593, ScoreButtonContent.CONTINUE
  );
}
