package app.page.model;

import app.commerce.CartSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageData extends CartSummary {
    public int pageIndex;
    public int totalCount;
    public boolean hasMore;
    public String cursor;

    /**
     * items starts as an empty list, while params stays null until set.
     */
    public List<PageExtras> items = new ArrayList<>();

    public Map<String, String> params;
}
