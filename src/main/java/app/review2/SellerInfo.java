/*
 * Plain holder of three public strings: name, id and url.
 */
package app.review2;

public class SellerInfo {
    public String name;
    public String id;
    public String url;
}
