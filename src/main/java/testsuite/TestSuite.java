package testsuite;

import java.io.Serializable;

/**
 * Response body of MapiService.fetchTestSuite.
 */
public class TestSuite implements Serializable {
}
