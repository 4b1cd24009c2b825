/*
 * Holds one static file's name, MIME type, URL, path and a compiled Pattern. pattern is volatile,
 * so a value written by one thread is seen by others. Only fileName, fileUrl and mimeType have
 * accessors.
 */
package app.config2;

import java.util.regex.Pattern;

public class StaticFile {
  public String fileName;
  public String mimeType;
  public String fileUrl;
  public String filePath;
  public volatile Pattern pattern;

  public String getFileName() {
    return fileName;
  }

  public String getFileUrl() {
    return fileUrl;
  }

  public String getMimeType() {
    return mimeType;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setFileUrl(String fileUrl) {
    this.fileUrl = fileUrl;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }
}
