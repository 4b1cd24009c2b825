/*
 * Holds a single PagedResult page, null until assigned.
 */
package app.pagedresult;

public class ResultWrapper {

    public PagedResult page;
}
