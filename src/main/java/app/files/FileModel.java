/*
 * Entity adding one file name field, bound to JSON key fileName by Gson.
 */
package app.files;

import app.model8.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class FileModel extends BaseEntity {
    @SerializedName("fileName")
    public String fileName;
}
