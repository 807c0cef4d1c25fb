/*
 * Serves saved JPEGs to other apps by file name. uriFor turns a file path into a content Uri that
 * holds only the name, and openFile maps that name back into the DCIM folder named by
 * SharedData.folderName. Query, insert, delete and update do nothing and return null or 0.
 */
package fantasy.mirrorphotoeffect.Subfile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import unnamed.SharedData;

/**
 * Lets other apps read a saved picture: content://fantasy.mirrorphotoeffect.images/NAME is the
 * file NAME under DCIM/<SharedData.folderName>.
 */
public class ImageProvider extends ContentProvider {
    public static final String AUTHORITY = "fantasy.mirrorphotoeffect.images";

    public static Uri uriFor(String path) {
        return Uri.parse("content://" + AUTHORITY + "/" + Uri.encode(new File(path).getName()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), SharedData.folderName);
        // getLastPathSegment decodes the name again. The mode argument is ignored, so the file is
        // always opened read-only.
        return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
