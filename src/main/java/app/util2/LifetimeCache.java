/*
 * Keeps ad sessions per key, each with an expiry time, and destroys them once they lapse. Every
 * public method synchronizes on the cache, so listener callbacks run under that lock. add, the
 * count methods, pollActive and contains first purge expired entries, calling onDestroy on each
 * and notifying the listener. Each key's list is kept sorted by expiry, latest first, so
 * pollActive hands out the entry that stays valid longest. Entries whose target is a NetworkAd
 * never expire and are not removed when polled.
 */
package app.util2;

import ads.core.AdSession;
import ads.core.NetworkAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动释放过期资源
 *
 */
public class LifetimeCache<Key> {
    /**
     * Each key maps to entries sorted by expireTime descending; a key stays in the map with an
     * empty list after clearAll or once all its entries expire.
     */
    private final Map<Key, List<Entry>> entries = new HashMap<>();
    private Listener<Key> listener;

    // 添加资源
    public synchronized boolean add(Key key, AdSession target, long cacheTime) {
        long now = System.currentTimeMillis();
        removeExpiredAll();

        List<Entry> entryList = entries.get(key);
        if (entryList == null) {
            entryList = new ArrayList<>();
            entries.put(key, entryList);
        }
        for (Entry entry : entryList) {
            // Duplicates are found by identity and only within this key's list; the same target
            // can still be added under another key.
            if (entry.target == target) {
                return false;// 当前对象已经存在
            }
        }

        Entry entry = new Entry(target, now, now + cacheTime);
        // sorted by 过期时间，降序
        int index = 0;
        // Skips entries that expire later, so an equal expiry goes ahead of existing ones: into
        // [300, 200, 100] a new 200 lands at index 1.
        while (index < entryList.size() && entry.expireTime < entryList.get(index).expireTime) {
            index++;
        }
        entryList.add(index, entry);
        if (listener != null) {
            listener.onAdded(key, target, entry.expireTime);
        }
        return true;
    }

    public synchronized void clearAll() {
        // Targets are destroyed before the listener hears of their removal; keys stay in the map,
        // so size() does not change.
        for (Key key : entries.keySet()) {
            List<Entry> entryList = entries.get(key);
            if (entryList != null && entryList.size() > 0) {
                for (Entry entry : entryList) {
                    entry.target.onDestroy();
                }

                if (listener != null) {
                    for (Entry entry : entryList) {
                        listener.onRemoved(key, entry.target);
                    }
                }
                entryList.clear();
            }
        }
    }

    public synchronized void clear(Key key) {
        List<Entry> entryList = entries.get(key);
        // Unlike clearAll, the key itself is dropped from the map.
        entries.remove(key);
        if (entryList != null && entryList.size() > 0) {
            for (Entry entry : entryList) {
                entry.target.onDestroy();
            }
            if (listener != null) {
                for (Entry entry : entryList) {
                    listener.onRemoved(key, entry.target);
                }
            }
            entryList.clear();
        }
    }

    // 计算所有活动资源个数
    public synchronized int countAllActive() {
        removeExpiredAll();

        int count = 0;
        for (List<Entry> entryList : entries.values()) {
            if (entryList != null) {
                for (Entry entry : entryList) {
                    if (entry != null && entry.isActive()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    // 计算指定key对应的活动资源个数
    public synchronized int countActive(Key key) {
        removeExpiredAll();

        int count = 0;
        List<Entry> entryList = entries.get(key);
        if (entryList != null) {
            for (Entry entry : entryList) {
                if (entry != null && entry.isActive()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 获取可用资源
     */
    public synchronized Entry pollActive(Key key) {
        removeExpiredAll();

        List<Entry> entryList = entries.get(key);
        if (entryList == null || entryList.size() <= 0) {
            return null;
        }
        Entry entry = null;
        // The first active entry is the one that expires last. Ordinary entries are removed when
        // handed out; NetworkAd entries stay and can be polled again.
        for (int i = 0; i < entryList.size(); i++) {
            Entry e = entryList.get(i);
            if (e.isActive()) {
                entry = e;
                if(!entry.isSession())entryList.remove(i);
                break;
            }
        }
        if (entry == null) {
            return null;
        }
        if (listener != null) {
            listener.onPolled(key, entry.target);
        }
        return entry;
    }

    public synchronized boolean contains(AdSession target) {
        removeExpiredAll();

        // Searches every key's list, matching by identity.
        for (List<Entry> entryList : entries.values()) {
            if (entryList != null) {
                for (Entry entry : entryList) {
                    if (entry != null && entry.target == target) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public synchronized void removeExpiredAll() {
        long now = System.currentTimeMillis();
        // This loop edits only the per-key lists, not the map's set of keys.
        for (Key key : entries.keySet()) {
            List<Entry> entryList = entries.get(key);
            if (entryList != null && entryList.size() > 0) {
                removeExpiredEntries(key, entryList, now, listener);
            }
        }
    }


    public synchronized void setListener(Listener<Key> listener) {
        this.listener = listener;
    }

    /**
     * Counts keys, not entries, and includes keys whose lists are empty.
     */
    public synchronized int size() {
        return entries.size();
    }

    private static <Key> void removeExpiredEntries(Key key, List<Entry> entryList, long now, Listener<Key> listener) {
        int index = 0;
        // The index only advances when nothing was removed, so the entry shifted into the freed
        // slot is checked too.
        while (index < entryList.size()) {
            Entry entry = entryList.get(index);
            if (entry.isExpired(now)) {
                entry.target.onDestroy();
                entryList.remove(index);
                if (listener != null) {
                    listener.onExpired(key, entry.target, entry.expireTime);
                }
            } else {
                index++;
            }
        }
    }

    public interface Listener<Key> {
        void onAdded(Key key, AdSession target, long expireTime);

        void onPolled(Key key, AdSession target);

        void onRemoved(Key key, AdSession target);

        void onExpired(Key key, AdSession target, long expireTime);

        void onDestroyed(Key key, AdSession target);
    }

    public static class Entry {
        public final AdSession target;
        public final long createdTime;
        public final long expireTime;

        public Entry(AdSession target, long createdTime, long expireTime) {
            super();
            this.target = target;
            this.createdTime = createdTime;
            this.expireTime = expireTime;
        }

        public boolean isExpired(long now) {
            // NetworkAd entries never expire; others expire at expireTime or as soon as the target
            // is not ready, so a target that is not yet ready is destroyed on the next purge.
            if(isSession())return false;
            if(now >= expireTime)return true;
            return !isActive();
        }

        public boolean isActive() {
            // Active means a non-null target that reports ready.
            return target != null && target.isReady();
        }

        public boolean isSession(){
            return target instanceof NetworkAd;
        }


    }
}
