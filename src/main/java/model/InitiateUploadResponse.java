package model;

/**
 * The server's answer to an upload start: where to send the file and the id it will have.
 */
public class InitiateUploadResponse {
    public String uploadUrl;
    public String resourceId;
}
