package omu;

import app.ui.ProductData;
import wrapper.ValueWrapper;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model read and written by OmuInfinteDataTypeAdapter.
 */
public class OmuInfinteData implements Serializable {
    public ArrayList<ValueWrapper<ProductData>> data;
}
