/*
 * Describes one static file by name, URL, MIME type and key, with a slot for a compiled regex.
 */
package app.webconfig;

import java.util.regex.Pattern;

public class StaticFile {

  public String fileName;
  public String fileUrl;
  public String mimeType;

  public String fileKey;
  /**
   * Being volatile, a Pattern written by one thread is visible to others without locking.
   */
  public volatile Pattern cachedPattern;

  public String getFileName() {
    return this.fileName;
  }

  public String getFileUrl() {
    return this.fileUrl;
  }

  public String getMimeType() {
    return this.mimeType;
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
