/*
 * Sorts the requested Android permissions into granted and denied sets using
 * ContextCompat.checkSelfPermission, and answers whether all of them are granted.
 */
package app.bnpl.eligibility;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.collection.ArraySet;

import androidx.core.util.Pair;

import java.util.Collection;
import java.util.Set;

public class PermissionUtils {

    public static boolean areAllPermissionsAvailable(Context context,  Collection<String> requiredPermissions) {

        Pair<Collection<String>, Collection<String>> permissionsPair = getPermissionsGrantedAndDeniedLists(context, requiredPermissions);
        Collection<String> grantedPermissions = permissionsPair.first;

        // Compares sizes against a set, so duplicates collapse. Example: required [CAMERA,
        // CAMERA], both granted, gives a granted size of 1 against 2, so the result is false. An
        // empty collection gives 0 == 0, so true.
        return !(grantedPermissions == null || grantedPermissions.size() != requiredPermissions.size());
    }

    public static Pair<Collection<String>, Collection<String>> getPermissionsGrantedAndDeniedLists(Context context,  Collection<String> requiredPermissions){
        Set<String> grantedPermissions = new ArraySet<>();
        Set<String> deniedPermissions = new ArraySet<>();

        for (String permission : requiredPermissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
            }
        }

        // first holds the granted set and second the denied set. Both are ArraySets, so input
        // order and duplicates are not kept.
        return new Pair<>(grantedPermissions, deniedPermissions);
    }

}
