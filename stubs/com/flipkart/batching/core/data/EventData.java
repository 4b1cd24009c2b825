// Stand-in for the maker's batching library (com.flipkart.batching): plain event data.
package com.flipkart.batching.core.data;

import com.flipkart.batching.core.Data;

public class EventData extends Data {
}
