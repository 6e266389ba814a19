/*
 * Mutable record of seven public fields. copyTo overwrites all seven on the target, which may be
 * any subclass, and leaves the subclass's own fields untouched.
 */
package app.data.snapshot;

import androidx.annotation.NonNull;

public class Snapshot {
    public int flags;
    public int level;
    public String tag;
    public String label;
    public int mode;
    public int count;
    public int index;

    public <C extends Snapshot> void copyTo(@NonNull C snapshot) {
        snapshot.mode = mode;
        snapshot.flags = flags;
        snapshot.count = count;
        snapshot.index = index;
        snapshot.level = level;
        snapshot.tag = tag;
        snapshot.label = label;
    }
}
