package model2;

import base.ListSection;
import app.ui.ProductCardData;

public class TimerBlock extends ListSection<ProductCardData> {
}
