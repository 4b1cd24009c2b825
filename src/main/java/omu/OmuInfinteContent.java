package omu;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model read and written by OmuInfinteContentTypeAdapter.
 */
public class OmuInfinteContent implements Serializable {
    public ArrayList<String> contentIds;
    public OmuInfinteContentInfo extraPayload;
    public String url;
}
