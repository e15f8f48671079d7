/*
 * Static file helpers: checking existence, creating the app folder on external storage, deleting
 * with fallbacks, reading sizes, closing streams and copying a bundled asset into a folder. Paths
 * are joined by plain string concatenation, so callers pass complete paths with their separators.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DirHelper {
    /**
     * Computed once, when the class loads, from the external storage root at that moment.
     */
    public static String SdAppDirectory_ = Environment.getExternalStorageDirectory().getAbsolutePath() + _Log.decode("");

    public static boolean IsFileExist(String source) {
        File fileDestinationPath = new File(source);
        return fileDestinationPath.exists();
    }

    /**
     * Creates the folder and any missing parents when absent, then checks again, so the result
     * says whether the directory exists after the attempt, not whether it existed before.
     */
    public static boolean IsExistSdAppDirectory() {
        File fileDestinationPath = new File(SdAppDirectory_);
        if (!fileDestinationPath.exists()){ fileDestinationPath.mkdirs(); };
        return new File(SdAppDirectory_).exists();
    }


    public static String getGalleryPath(){
        return  Environment.getExternalStorageDirectory()+ _Log.decode("")
                + Environment.DIRECTORY_DCIM + _Log.decode("");
    }

    /**
     * Tries a plain delete, then a delete through the canonical path, then Context.deleteFile with
     * the bare name in app-private storage; each later step runs only while the file still exists.
     * Returns true when the file is still there, so true means the delete failed.
     */
    public static boolean DeleteFile(String pathSource) {
        File file = new File(pathSource);
        try {    file.delete(); }
        catch(Exception ex) {
            Log.d(_Log.decode(""), _Log.decode(""));
        }

        if (file.exists()) {
            try {    file.getCanonicalFile().delete(); }
            catch(Exception ex) {
                Log.d(_Log.decode(""), _Log.decode(""));
            }
            if (file.exists()) {
                try {
                    MainActivity.context.deleteFile(file.getName());
                } catch(Exception ex) {
                    Log.d(_Log.decode(""), _Log.decode(""));
                }
            }

        }

        return file.exists();
    }

    // Closes a download's streams, either of which may not have been opened
    public static void CloseStreams(InputStream input, OutputStream output) {
        try {
            if (output != null) output.close();
            if (input != null) input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns -1 when the path does not exist, otherwise the length in bytes narrowed to int.
     */
    public static int GetFileSize(String sourcePath) {
        File bytesize  = new File(sourcePath);
        return bytesize.exists() ? (int)bytesize.length() : -1;
    }

    /**
     * The copy happens only when the directory is absent; if it already exists the method returns
     * without touching any file, even when fileName is missing inside it. dirFullPath must end
     * with a separator because it is joined directly to fileName.
     */
    public static void CopyDatabase(Context context, String dirFullPath , String fileName)
            throws IOException {
        File dir = new File(dirFullPath);
        if (dir.exists() == false) {
            dir.mkdirs();
            OutputStream myOutput = new FileOutputStream(dirFullPath + fileName);
            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            try {
                InputStream myInput = context.getAssets().open(fileName);
                // Copies up to 1024 bytes per pass and stops when read reports end of stream with
                // -1.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myInput.close();
                // Close the streams
                myOutput.flush();
                myOutput.close();
            } catch (Exception ex) {
                Log.e(_Log.decode(""), _Log.decode(""));
                myOutput.close();
                // The output stream is closed before rethrowing, so the caller still receives the
                // original failure.
                throw ex;
            }
        }
    }

}
