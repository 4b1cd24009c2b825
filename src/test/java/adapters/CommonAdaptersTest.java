/*
 * Checks CommonAdapters' scalar readers against one shared JSON array, then checks ListAdapter on
 * a string list.
 */
package adapters;

import static org.junit.Assert.assertEquals;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;

import org.junit.Test;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

public class CommonAdaptersTest {

    @Test
    public void nullKeepsTheFieldValueAndListsReadIntoTheFactorysList() throws IOException {
        // Each reader call below consumes exactly one array element, so the calls must keep this
        // order.
        JsonReader in = new JsonReader(new StringReader("[null, 7, true, 12345678901]"));
        in.beginArray();
        // The null element is consumed and the given 3 comes back, showing that a JSON null keeps
        // the caller's value.
        assertEquals(3, (int) CommonAdapters.IntAdapter.read(in, 3));
        assertEquals(7, (int) CommonAdapters.NumberAdapter2.readOrDefault(in, 0));
        assertEquals(true, CommonAdapters.BooleanAdapter.readOrKeep(in, false));
        // 12345678901 is above the int maximum of 2147483647, so it can only be read as a long.
        assertEquals(12345678901L, (long) CommonAdapters.LongReader.read(in, 0L));

        TypeAdapter<List<String>> list =
                new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        // Each element is read with the string adapter into the factory's list, and List equality
        // compares elements in order.
        assertEquals(Arrays.asList("a", "b"), list.fromJson("[\"a\",\"b\"]"));
    }
}
