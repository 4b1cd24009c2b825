/*
 * Screen model extended with a header, a list of cards, a footer and a second subtitle.
 */
package ui.screens;

import java.util.List;

public class ScreenContainer extends ScreenModel {
  public ScreenHeader header;
  public List<ScreenCard> cards;
  public String footer;
  public String subtitle2;
}
