// Stand-in for a library class that the app uses under an obfuscated name and that no registry
// serves: its root check.
package com.b.a;

import java.io.File;

public class a_2 {

    /**
     * Whether root is available: an executable su on the PATH.
     */
    public static boolean b() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (new File(dir, "su").canExecute()) {
                return true;
            }
        }
        return false;
    }
}
