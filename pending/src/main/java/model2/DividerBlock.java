package model2;

import base.ListSection;
import app.ui.ContentCards;

/**
 * Specializes ListSection with ContentCards and declares no members of its own.
 */
public class DividerBlock extends ListSection<ContentCards> { // Contenido, Hoja/Tarjeta
}
