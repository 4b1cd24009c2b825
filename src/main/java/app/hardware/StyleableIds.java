/*
 * Groups int identifiers into three arrays, each followed by index constants that run from 0 to
 * the array length minus one. These are 0–3 for the 4-element CircleImageView, 0–10 for the
 * 11-element CircleRoad and 0–4 for the 5-element FitStyleGradientProgressView.
 */
package app.hardware;

public final class StyleableIds {
  /**
   * Array contents ascend, and the index constants follow name order, so position and name line
   * up: CircleImageView_exampleDrawable is 2, and CircleImageView[2] is 2113994759.
   */
  public static final int[] CircleImageView = new int[] {
    2113994757,
    2113994758,
    2113994759,
    2113994771
  };

  public static final int[] CircleRoad = new int[] {
    2113994752,
    2113994753,
    2113994754,
    2113994755,
    2113994756,
    2113994765,
    2113994766,
    2113994767,
    2113994768,
    2113994769,
    2113994770
  };

  public static final int CircleImageView_exampleColor = 0;

  public static final int CircleImageView_exampleDimension = 1;

  public static final int CircleImageView_exampleDrawable = 2;

  public static final int CircleImageView_state = 3;

  /**
   * For example, CircleRoad_roadColor is 5, and CircleRoad[5] is 2113994765, the first value after
   * the jump from 2113994756.
   */
  public static final int CircleRoad_arcLoadingColor = 0;

  public static final int CircleRoad_arcLoadingStartAngle = 1;

  public static final int CircleRoad_arcLoadingStrokeWidth = 2;

  public static final int CircleRoad_circleCenterPointX = 3;

  public static final int CircleRoad_circleCenterPointY = 4;

  public static final int CircleRoad_roadColor = 5;

  public static final int CircleRoad_roadOuterCircleColor = 6;

  public static final int CircleRoad_roadOuterCircleRadius = 7;

  public static final int CircleRoad_roadOuterCircleStrokeWidth = 8;

  public static final int CircleRoad_roadRadius = 9;

  public static final int CircleRoad_roadStrokeWidth = 10;

  public static final int[] FitStyleGradientProgressView = new int[] {
    2113994760,
    2113994761,
    2113994762,
    2113994763,
    2113994764
  };

  public static final int FitStyleGradientProgressView_gradientArcColor = 0;

  public static final int FitStyleGradientProgressView_gradientArcEndColor = 1;

  public static final int FitStyleGradientProgressView_gradientArcProgress = 2;

  public static final int FitStyleGradientProgressView_gradientArcStartColor = 3;

  public static final int FitStyleGradientProgressView_gradientArcWidth = 4;
}
