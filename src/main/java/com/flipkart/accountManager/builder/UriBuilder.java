package com.flipkart.accountManager.builder;

import android.net.Uri;

import com.flipkart.accountManager.cache.SyncableObjectCache;
import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.contract.SyncContract;

/**
 * Builder for content provider URIs of a syncable object table.
 */
public class UriBuilder {

    private String authority;
    private String tableName;

    /**
     * Resolves the table name through the per-class metadata cache, which reflects over the
     * syncable class on its first use.
     */
    public UriBuilder(String authority, CreatorSyncableObject creatorSyncableObject) {
        this.authority = authority;
        SyncableObjectCache syncableObjectCache = SyncableObjectCache.getInstance(creatorSyncableObject);
        this.tableName = syncableObjectCache.getTableName();
    }

    public UriBuilder(String authority, String tableName) {
        this.authority = authority;
        this.tableName = tableName;
    }

    public String getAuthority() {
        // A null authority, from either constructor, falls back to the shared base authority
        // instead of producing a URI without one.
        if (authority == null) {
            return SyncContract.BASE_AUTHORITY;
        }

        return authority;
    }

    public Uri getBaseUri() {
        return new Uri.Builder().scheme(SyncContract.SCHEME).authority(getAuthority()).path(tableName).build();
    }

    public Uri getInsertContactUri(boolean replaceIfAlreadyInserted) {
        Uri baseUri = getBaseUri();
        return baseUri.buildUpon().appendQueryParameter(SyncContract.KEY_QUERY_REPLACE, String.valueOf(replaceIfAlreadyInserted)).build();
    }

    public Uri getInsertOrUpdateUri(boolean autoUpdate) {
        Uri baseUri = getBaseUri();

        Uri insertOrUpdateUri = baseUri.buildUpon().
                appendQueryParameter(SyncContract.KEY_QUERY_UPDATE_OR_INSERT, String.valueOf(true)).
                appendQueryParameter(SyncContract.KEY_QUERY_AUTO_UPDATE, String.valueOf(autoUpdate)).build();

        return insertOrUpdateUri;
    }

    public Uri getServerSyncInsertUri(boolean replaceIfAlreadyInserted) {
        // Builds on the local insert URI, so the result carries both flags, for example
        // ?replaceIfAlreadyInserted=false&serverInsert=true.
        Uri baseUri = getInsertContactUri(replaceIfAlreadyInserted);
        Uri.Builder builder = baseUri.buildUpon();
        return builder.appendQueryParameter(SyncContract.KEY_QUERY_SERVER_INSERT, String.valueOf(true)).build();
    }

    public Uri getServerSyncUpdateOrInsertUri(boolean autoUpdate) {
        Uri baseUri = getInsertOrUpdateUri(autoUpdate);
        Uri.Builder builder = baseUri.buildUpon();
        return builder.appendQueryParameter(SyncContract.KEY_QUERY_SERVER_UPDATE_OR_INSERT, String.valueOf(true)).build();
    }

    public String getTableName() {
        return tableName;
    }
}
