/*
 * Holds process-wide environment and namespace strings; environment starts as PROD and namespace
 * as ELBRUS, and both can be reassigned at runtime.
 */
package app.config

class AppEnvironment {
    companion object{
        val prodEnvironment = "PROD"

        val preProdEnvironment = "PREPROD"

        val prodNamespace = "PROD"

        val prodTestNamespace = "TEST"

        val automationNamespace = "AUTOMATION"

        var environment = prodEnvironment

        var namespace = "ELBRUS"
    }
}
