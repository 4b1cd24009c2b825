package app.validation;

import annotations.JsonKey;
import annotations.Validated;

import app.model.meta.MetaInfo;

public class ValidatedFlagHolder extends MetaInfo {
    /**
     * The JSON key is isValid, not the field name valid.
     */
    @Validated
    @JsonKey("isValid")
    public boolean valid;
}
