package testsuiterequest;

import java.io.Serializable;

/**
 * Request body of MapiService.fetchTestSuite.
 */
public class FetchTestSuiteRequest implements Serializable {
}
