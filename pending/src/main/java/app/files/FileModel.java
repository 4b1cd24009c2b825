package app.files;

import app.model8.BaseEntity;

import app.serialization.FieldAlias;

/**
 * File record that inherits its common fields from BaseEntity.
 */
public class FileModel extends BaseEntity {
    /**
     * The fileName field is bound to the alias fileName.
     */
    @FieldAlias("fileName")
    public String fileName;
}
