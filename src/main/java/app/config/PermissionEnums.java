package app.config;

import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.PermissionType;

public class PermissionEnums {
    /**
     * Static entry point mapping strings from the JS side to PermissionType.
     */
    public static PermissionType getPermissionEnum(String jsPermissionString){
        //This will return the PermissionType enum corresponding to the permission string
        return PermissionType.getPermissionEnum(jsPermissionString);
    }
    /**
     * Group lookup goes through fromString, not getPermissionEnum.
     */
    public static PermissionGroupType getPermissionGroupEnum(String jsPermissionGroupString){
        //This will return the PermissionGroupType enum corresponding to the permission group string
        return PermissionGroupType.fromString(jsPermissionGroupString);
    }

}
