/*
 * Extends MetaInfo with one boolean, read from the JSON key isValid and marked Validated.
 */
package app.validation;

import com.google.gson.annotations.SerializedName;
import annotations.Validated;

import app.model.meta.MetaInfo;

public class ValidatedFlagHolder extends MetaInfo {
    @Validated
    @SerializedName("isValid")
    public boolean valid;
}
