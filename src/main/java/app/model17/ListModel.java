/*
 * BaseEntity holding a list of wrapped CalloutData entries.
 */
package app.model17;

import app.cart.model.BaseEntity;

import wrapper.ValueWrapper;

import app.ui.CalloutData;

import java.util.List;

public class ListModel extends BaseEntity {

    public List<ValueWrapper<CalloutData>> entries;
}
