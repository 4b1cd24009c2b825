/*
 * Supplies an asset as an InputStream: loadResource opens the named asset with AssetManager.open,
 * closeResource closes that same stream, and getDataClass reports InputStream as the type
 * produced.
 */
package app.io.fetch;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetFetcher<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    protected void closeResource(InputStream inputStream) throws IOException {
        inputStream.close();
    }

    @Override
    protected InputStream loadResource(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
