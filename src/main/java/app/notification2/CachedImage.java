/*
 * Mutable holder that links a bitmap with a tag and a source of generic type T.
 */
package app.notification2;

import android.graphics.Bitmap;

/**
 * T lets the source be a plain string or a richer URL object, as the caller chooses.
 */
public class CachedImage<T>
{
    private String tag;
    private T url;
    private Bitmap bitmap;

    public Bitmap getBitmap ()
    {
        return bitmap;
    }

    public String getTag ()
    {
        return tag;
    }

    public T getUrl ()
    {
        return url;
    }

    public void setBitmap (Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public void setTag (String tag)
    {
        this.tag = tag;
    }

    public void setUrl (T url)
    {
        this.url = url;
    }
}
