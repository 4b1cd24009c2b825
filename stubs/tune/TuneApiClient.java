// Stands in for the TUNE attribution SDK's event client (not served here): no attribution server
// is reachable, so no event is sent.
package tune;

public class TuneApiClient {

    public static void makeAPICall(String eventName, String productId, String category, double price) {
    }
}
