// Stand-in for the Volley HTTP library's DiskBasedCache: keeps answer bodies in files under a
// directory, one per key, dropping the oldest when the total passes the size limit.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class DiskBasedCache {
    private final File rootDir;
    private final int maxBytes;

    public DiskBasedCache(File rootDir, int maxBytes) {
        this.rootDir = rootDir;
        this.maxBytes = maxBytes;
    }

    private File fileFor(String key) {
        return new File(rootDir, Integer.toHexString(key.hashCode()) + "-" + key.length());
    }

    synchronized byte[] get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (!key.equals(in.readUTF())) {
                return null;
            }
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    synchronized void put(String key, byte[] data) {
        rootDir.mkdirs();
        File file = fileFor(key);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeUTF(key);
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            file.delete();
            return;
        }
        File[] files = rootDir.listFiles();
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Eviction goes by file write time, so reads never keep an entry alive, and it stops once
        // the total fits. Volley's cache prunes before writing, evicting least recently used
        // entries down to 90 percent of the limit.
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; total > maxBytes && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public synchronized void clear() {
        File[] files = rootDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
