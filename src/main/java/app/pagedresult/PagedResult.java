/*
 * One page of string items, starting empty, with next-page flag, token and total element count.
 */
package app.pagedresult;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PagedResult {

    public boolean hasNext;
    public String nextToken;

    @SerializedName("totalElements")
    public int totalElements;

    public ArrayList<String> items = new ArrayList<>();
}
