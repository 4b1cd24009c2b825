package com.flipkart.ultra.container.v2.ui.helper;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeTitleMergeConfig;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is responsible for manipulating Scopes and ScopeValues to give different collections of
 * Scopes as per requirement of the current state. This also handles placeholder replacement in
 * permission and degrade strings.
 */
public class DefaultScopeUIMassager implements ScopeUIMassager {
    private static final String COMPANY_STRING = "{@merchant}";
    private static final String COMPANY_STRING_PATTERN = "\\{@merchant\\}";
    private static final String PERMISSION_STRING = "{@permissions}";
    private static final String PERMISSION_STRING_PATTERN = "\\{@permissions\\}";

    /**
     * Matches either placeholder in one pass, so text that is inserted for one placeholder is
     * never scanned again for the other.
     */
    private static final Pattern PERMISSION_PATTERN = Pattern.compile("(" + COMPANY_STRING_PATTERN + ")|(" + PERMISSION_STRING_PATTERN + ")");
    private static final String MERCHANT_TITLE = "{@merchantTitle}";
    private static final String MERCHANT_TITLE_PATTERN = "\\{@merchantTitle\\}";
    private static final Pattern DEGRADE_PATTERN = Pattern.compile("(" + MERCHANT_TITLE_PATTERN + ")");

    /**
     * Null or empty list gives "". One item is returned as is. [A, B, C, D] gives "A, B, C and D".
     * The leading and trailing brackets of the List toString are removed by the regex.
     */
    public static String join(List<String> list) {
        String result;

        if (list == null || list.isEmpty()) {
            result = "";
        } else if (list.size() == 1) {
            result = list.get(0);
        } else {
            /*
                This logic works as follows, if we get an input list as [A, B, C, D] from the scopes list after filtering permissions
                then first of all we query its size. Once we know the size, we use sublist(0, size-1), note that this takes [A, B, C]
                as a result, because endIndex is exclusive. We also remove the first and last characters, which are [ and ] resp.

                Then, we add in ", " and " and " in between and join everything.
             */
            result = list.subList(0, list.size() - 1).toString().replaceAll("^.|.$", "") + " and " + list.get(list.size() - 1);
        }

        return result;
    }

    /**
     * Changes the Scope in place, so every list that holds this scope sees the new canSkip and
     * shouldVerify values.
     */
    private void mergeScopeAndPermission(Scope scope, AccessPermission permission) {
        /*
        Here, we use negation of the permission's mandatory flag to indicate canSkip status in our scope list.
         */
        scope.canSkip = !permission.isMandatory();
        scope.shouldVerify = permission.shouldVerify();
    }

    /*
    Replaces all placeholders in a single pass using the regex Matcher.
     */
    private String singlePassReplace(String input, String replaceCompanyWith, String replacePermsWith) {
        Matcher matcher = PERMISSION_PATTERN.matcher(input);
        StringBuffer stringBuffer = new StringBuffer();

        while (matcher.find()) {
            String matchedString = matcher.group(0);

            switch (matchedString) {
                case COMPANY_STRING:
                    // Replacement text is quoted before appendReplacement, so a '$' or '\' in it is
                    // copied literally rather than read as a group reference or escape.
                    matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(replaceCompanyWith));
                    break;

                case PERMISSION_STRING:
                    matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(replacePermsWith));
                    break;

                // The pattern matches only the two placeholders, so this branch is not reached. If
                // it were, it would put the match back unchanged.
                default:
                    matcher.appendReplacement(stringBuffer, matchedString);
                    break;
            }
        }

        matcher.appendTail(stringBuffer);

        return stringBuffer.toString();
    }

    /**
     * Result order follows current, not permissions. Matching scopes are changed in place. A scope
     * appears once for each permission with its identifier.
     */
    @Override
    public List<Scope> allScopesToShowForEditor(List<Scope> current, Collection<AccessPermission> permissions) {
        List<Scope> scopesForEditor = new ArrayList<>();

        for (Scope scope: current) {
            for (AccessPermission permission: permissions) {
                if (permission.getIdentifier().equals(scope.scope)) {
                    mergeScopeAndPermission(scope, permission);
                    scopesForEditor.add(scope);
                }
            }
        }

        return scopesForEditor;
    }

    @Override
    public String collapseToString(Scope[] scopes) {
        // Scopes with the same mergeKey, or with the same scope id and no merge logic, collapse to
        // a single name, and the last one wins. Names come out in HashMap iteration order, not in
        // the order of the array. An empty array gives "".
        Map<String, String> nameMap = new HashMap<>(scopes.length);

        for (Scope scope : scopes) {
            // Simple hack to merge same names with different scopes
            ScopeTitleMergeConfig mergeLogic = scope.mergeLogic;
            if (mergeLogic != null) {
                nameMap.put(mergeLogic.mergeKey, mergeLogic.displayName);
            } else {
                nameMap.put(scope.scope, scope.title);
            }
        }

        List<String> permList = new ArrayList<>(nameMap.values());
        return join(permList);
    }

    @Override
    public List<Scope> convertPermissionsToScopes(Collection<AccessPermission> permissions, List<Scope> allScopes) {
        ArrayList<Scope> result = new ArrayList<>();

        for (Scope scope: allScopes) {
            for (AccessPermission permission: permissions) {
                // Null entries in permissions are skipped here.
                if (permission != null && permission.getIdentifier().equals(scope.scope)) {
                    result.add(scope);
                }
            }
        }

        return result;
    }

    /**
     * Like allScopesToShowForEditor, but leaves out scopes whose value is present, non-empty and
     * verified. Matching scopes are still changed in place.
     */
    @Override
    public List<Scope> editableScopesToShowForEditor(List<Scope> allScopes, Collection<AccessPermission> permissions) {
        List<Scope> scopesForEditor = new ArrayList<>();

        for (Scope scope: allScopes) {
            for (AccessPermission permission : permissions) {
                if (permission.getIdentifier().equals(scope.scope)) {
                    mergeScopeAndPermission(scope, permission);

                    final ScopeValue scopeValue = scope.value;
                    // The scope value tells us if a permission is already saved on the server.
                    // If it's not present, or if it's present but not verified, we must ask.
                    // If it's present and verified, we don't need to show the editor for this one.
                    if (scopeValue == null || scopeValue.isEmpty()) {
                        // No scope value present, so this is something we need to show in the Editor
                        scopesForEditor.add(scope);
                    } else if (!scope.value.isVerified()) {
                        // Scope Value is present, but it is not verified, so for this one we need to show the Editor
                        scopesForEditor.add(scope);
                    }
                    // For all other cases, we don't need to ask for This scope

                }
            }
        }

        return scopesForEditor;
    }

    @Override
    public String generateDegradeMessage(String fallbackString, String merchantTitle) {
        // Only {@merchantTitle} is replaced. The same '$' and '\' handling as in singlePassReplace
        // applies to merchantTitle.
        Matcher matcher = DEGRADE_PATTERN.matcher(fallbackString);
        StringBuffer stringBuffer = new StringBuffer();

        while (matcher.find()) {
            String matchedString = matcher.group(0);

            switch (matchedString) {
                case MERCHANT_TITLE:
                    matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(merchantTitle));
                    break;

                default:
                    break;
            }
        }

        matcher.appendTail(stringBuffer);

        return stringBuffer.toString();
    }

    @Override
    public String getPermissionText(String input, String companyName, String permissionStr) {
        return singlePassReplace(input, companyName, permissionStr);
    }

    /**
     * Keeps input order and includes only scopes whose granted flag is set.
     */
    @Override
    public List<Scope> scopesAlreadyGranted(List<Scope> allScopes) {
        ArrayList<Scope> result = new ArrayList<>();

        for (Scope scope: allScopes) {
            if (scope.granted) {
                result.add(scope);
            }
        }

        return result;
    }

    /**
     * Keeps scopes that match a permission and are not yet granted. The continue moves on to the
     * next permission, so a granted scope is never added.
     */
    @Override
    public List<Scope> scopesToShowForAllowDeny(List<Scope> allScopes, Collection<AccessPermission> permissions) {
        ArrayList<Scope> result = new ArrayList<>();

        for (Scope scope : allScopes) {
            for (AccessPermission permission: permissions) {
                if (permission.getIdentifier().equals(scope.scope)) {
                    // This scope is present in our permissions,
                    // so we may need it.
                    // However, not all scopes should be shown for Allow/Deny
                    if (scope.granted) {
                        // This scope was already granted at some point, so no need
                        // to show it for Allow/Deny
                        continue;
                    }

                    // Looks like we need to show this string
                    result.add(scope);
                }
            }
        }

        return result;
    }
}
