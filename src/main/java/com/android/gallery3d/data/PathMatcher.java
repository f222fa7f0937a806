/*
 * Patterns are split with Path.split and tried in the order they were added. The first pattern
 * with the same segment count whose literal segments all equal the path's wins, and its kind is
 * returned. The segments taken by "*" replace mVars only on a successful match, so a failed match
 * leaves the old values. getVar therefore belongs right after a successful match and before the
 * next match on the same matcher.
 */
package com.android.gallery3d.data;

import java.util.ArrayList;

/**
 * Matches paths against patterns such as "/albummanage/ALBUM/*", where "*" takes any one segment.
 * After a match, getVar(i) is the segment the i-th "*" took.
 */
public class PathMatcher {

    public static final int NOT_FOUND = -1;

    private final ArrayList<String[]> mPatterns = new ArrayList<String[]>();
    private final ArrayList<Integer> mKinds = new ArrayList<Integer>();
    private final ArrayList<String> mVars = new ArrayList<String>();

    public void add(String pattern, int kind) {
        mPatterns.add(Path.split(pattern));
        mKinds.add(kind);
    }

    public int match(Path path) {
        String[] segments = path.split();
        for (int p = 0; p < mPatterns.size(); p++) {
            String[] pattern = mPatterns.get(p);
            if (pattern.length != segments.length) {
                continue;
            }
            ArrayList<String> vars = new ArrayList<String>();
            boolean ok = true;
            for (int i = 0; i < pattern.length && ok; i++) {
                if ("*".equals(pattern[i])) {
                    vars.add(segments[i]);
                } else {
                    ok = pattern[i].equals(segments[i]);
                }
            }
            if (ok) {
                mVars.clear();
                mVars.addAll(vars);
                return mKinds.get(p);
            }
        }
        return NOT_FOUND;
    }

    public String getVar(int index) {
        return mVars.get(index);
    }

    public int getIntVar(int index) {
        // Throws NumberFormatException if the stored segment is not a decimal int.
        return Integer.parseInt(mVars.get(index));
    }
}
