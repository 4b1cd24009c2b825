package widgetbase;

/**
 * Concrete subclass of {@link BaseWidgetContent}.
 */
public class ConcreteWidgetContent extends BaseWidgetContent {
}
