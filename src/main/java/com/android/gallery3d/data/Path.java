/*
 * Interns paths. root and getChild look up the full path string in the static sPaths map and make
 * a Path only when it is missing, so equal strings give the same Path object, on which setObject
 * and getObject cache the media object. fromString splits a string with split(String) and walks
 * from a root through getChild. toString rebuilds the string from the parent chain, and equals and
 * hashCode compare those strings. sPaths is also the lock for the map and for the object
 * references.
 */
package com.android.gallery3d.data;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The name of a media object, such as /albummanage/ALBUM/{dir}: a chain of segments. A segment in
 * braces is kept whole, so it may hold '/'. Each name is held by one Path object, which also keeps
 * (weakly) the media object made for it.
 */
public class Path {

    /**
     * Keyed by the full string such as "/albummanage/ALBUM/x"; nothing here removes entries.
     */
    private static final HashMap<String, Path> sPaths = new HashMap<String, Path>();

    private final Path mParent;
    private final String mSegment;
    /**
     * Weak, so a media object nobody else holds can be collected; getObject then gives null and
     * DataManager makes a new one.
     */
    private WeakReference<MediaObject> mObject;

    public Path(Path parent, String segment) {
        mParent = parent;
        mSegment = segment;
    }

    public static Path fromString(String s) {
        String[] segments = split(s);
        Path current = null;
        for (String segment : segments) {
            current = current == null ? root(segment) : current.getChild(segment);
        }
        return current;
    }

    private static Path root(String segment) {
        synchronized (sPaths) {
            String key = "/" + segment;
            Path p = sPaths.get(key);
            if (p == null) {
                p = new Path(null, segment);
                sPaths.put(key, p);
            }
            return p;
        }
    }

    public Path getChild(String segment) {
        synchronized (sPaths) {
            // The key is rebuilt from the parent chain on each call: child "b" of /a is looked up
            // as "/a/b".
            String key = toString() + "/" + segment;
            Path p = sPaths.get(key);
            if (p == null) {
                p = new Path(this, segment);
                sPaths.put(key, p);
            }
            return p;
        }
    }

    public Path getChild(long segment) {
        return getChild(String.valueOf(segment));
    }

    public Path getParent() {
        return mParent;
    }

    public String getSuffix() {
        return mSegment;
    }

    /**
     * The first segment: the name of the media source that makes the objects of this path.
     */
    public String getPrefix() {
        Path p = this;
        while (p.mParent != null) {
            p = p.mParent;
        }
        return p.mSegment;
    }

    void setObject(MediaObject object) {
        synchronized (sPaths) {
            mObject = new WeakReference<MediaObject>(object);
        }
    }

    MediaObject getObject() {
        synchronized (sPaths) {
            return mObject == null ? null : mObject.get();
        }
    }

    public String[] split() {
        ArrayList<String> segments = new ArrayList<String>();
        // Walks from this path up to the root, inserting each segment at the front, so the array
        // is root first.
        for (Path p = this; p != null; p = p.mParent) {
            segments.add(0, p.mSegment);
        }
        return segments.toArray(new String[segments.size()]);
    }

    /**
     * "/a/{b/c}/d" gives a, {b/c}, d.
     */
    public static String[] split(String s) {
        ArrayList<String> segments = new ArrayList<String>();
        int n = s.length();
        int i = 0;
        // Slashes between segments are skipped, so "//a///b" gives a and b.
        while (i < n) {
            if (s.charAt(i) == '/') {
                i++;
                continue;
            }
            int j = i;
            int brace = 0;
            while (j < n) {
                char c = s.charAt(j);
                // The depth counts nested braces, so "{x{y}/z}" stays one segment; a '/' ends a
                // segment only at depth 0.
                if (c == '{') {
                    brace++;
                } else if (c == '}') {
                    brace--;
                } else if (c == '/' && brace == 0) {
                    break;
                }
                j++;
            }
            if (brace != 0) {
                // A segment left with open braces, such as "{a/b", throws instead of being cut.
                throw new IllegalArgumentException("unbalanced brace in path: " + s);
            }
            segments.add(s.substring(i, j));
            i = j;
        }
        return segments.toArray(new String[segments.size()]);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String segment : split()) {
            sb.append('/').append(segment);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Compares by string, so a Path built with the public constructor equals the interned Path
        // of the same name.
        return o instanceof Path && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
