/*
 * Collects image file paths from one folder into a shared static list, walking entries from last
 * to first and skipping any file of 1024 bytes or less.
 */
package crazy.snap.Glob;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class Globals {

    /// Folder name ///
    public static String Edit_Folder_name="Crazy Snap Effect";
    /**
     * Only ever appended to here and never cleared, so listing the same folder twice adds each
     * path twice.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();

    public static void listAllImages(File f) {


        File[] files = f.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                String iFile = files[i].toString();

                File file = new File(iFile);
                Log.d(file.length() + "", file.length() + "");
                if (file.length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else {
                    // The extension is matched as a substring anywhere in the path, not only at
                    // its end.
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {

                        IMAGEALLARY.add(iFile);
                    }
                }
                System.out.println(iFile);

            }
        } else {
            System.out.println("Empty Folder");
        }
    }
}
