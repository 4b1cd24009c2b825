package app.item;

import java.util.List;

import app.common.Wrapper;
import app.model4.Action;
import request.RequestParams;

/**
 * groups holds many wrapped request parameter sets, and request holds a single one.
 */
public class GroupedItem extends ExtendedItem {
    public Action action;
    public List<Wrapper<RequestParams>> groups;
    public Wrapper<RequestParams> request;
}
