/*
 * Plain mutable holder for four related strings, set together by the constructor and read and
 * written directly.
 */
package app.notification2;

public class QuadString
{
    public String first;
    public String second;
    public String third;
    public String fourth;

    public QuadString (String first, String second, String third, String fourth)
    {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
