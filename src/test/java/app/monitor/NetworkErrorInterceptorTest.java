package app.monitor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a failed page fetch reports about the page it asked for. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorInterceptorTest {

    @Test
    public void aPageNumberAtTheEndOfTheBodyIsRead() {
        assertEquals(2, new NetworkErrorInterceptor().parsePageNumber("{\"pageUri\":\"/p/x\",\"pageNumber\":2}"));
    }
}
