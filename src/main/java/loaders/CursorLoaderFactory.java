package loaders;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.loader.content.CursorLoader;

/**
 * A CursorLoader whose result goes through a CursorMapper, so the receiver gets the cursor type
 * it casts to. Without a URI it queries nothing and maps an empty cursor.
 */
public class CursorLoaderFactory extends CursorLoader {

    public interface CursorMapper {
        Cursor create(Cursor cursor);
    }

    private final CursorMapper mapper;

    public CursorLoaderFactory(Context context, CursorMapper mapper) {
        super(context);
        this.mapper = mapper;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor source = getUri() != null ? super.loadInBackground() : new MatrixCursor(new String[0], 0);
        return mapper.create(source);
    }
}
