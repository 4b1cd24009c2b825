/*
 * Current and next update graphs, each mapping a key to a list of strings, with their versions, a
 * cutover time, nested file checksum maps, a wipeAll flag and a database version.
 */
package reactnative;

import androidx.collection.ArrayMap;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Model read and written by UpdateGraphTypeAdapter.
 */
public class UpdateGraph implements Serializable {
    public ArrayMap<String, ArrayList<String>> currentUpdateGraph;
    public ArrayMap<String, ArrayList<String>> nextUpdateGraph;
    public int cutoverTime;
    public HashMap<String, HashMap<String, String>> fileChecksums;
    public boolean wipeAll;
    public String currentUpdateGraphVersion;
    public String nextUpdateGraphVersion;
    public int databaseVersion;
}
