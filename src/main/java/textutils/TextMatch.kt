package textutils

/**
 * True when this text is present and equal to [text].
 */
fun String?.matchesText(text: String?): Boolean = this != null && this == text

/**
 * True when this host is [domain] itself or one of its subdomains (it ends with "." + domain).
 */
fun String.matchesDomain(domain: String, ignoreCase: Boolean = true): Boolean =
    equals(domain, ignoreCase) || endsWith(".$domain", ignoreCase)
