package app.pagedresult;

import app.annotations.FieldAlias;

import java.util.ArrayList;

/**
 * items starts as an empty list, so it is non-null unless reassigned.
 */
public class PagedResult {

    public boolean hasNext;
    public String nextToken;

    @FieldAlias("totalElements")
    public int totalElements;

    public ArrayList<String> items = new ArrayList<>();
}
