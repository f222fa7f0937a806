/*
 * Picks a text colour for a log line from its level tag. logTypeOfLine finds the level,
 * colorOfLine maps it to a Color, and colorValue looks that Color up in colorMap. applyLogColor
 * chains the three on the text of a TextView.
 */
package com.tencent.albummanage.module.debug;

import android.content.ContentValues;
import android.widget.TextView;

/**
 * 以颜色区分不同日志级别的辅助类。
 */
public class Formator {
    /**
     * Keyed by the enum constant's name, for example "RED"; the static block puts every constant,
     * so colorValue never returns null for a Color.
     */
    private static ContentValues colorMap = new ContentValues();
    static {
        colorMap.put(Color.WHITE.toString(), 0);
        colorMap.put(Color.BLACK.toString(), 16777215);
        colorMap.put(Color.RED.toString(), 16776960);
        colorMap.put(Color.BLUE.toString(), 16711935);
    }
    public static Object colorValue(Color color) {
        return colorMap.get(color.toString());
    }
    public static Color colorOfLine(String line) {
        LogType type = logTypeOfLine(line);
        // VERBOSE and DEBUG share BLACK, and the default branch keeps BLACK.
        Color result = Color.BLACK;
        switch(type) {
        case DEBUG:
            result = Color.BLACK;
            break;
        case ERROR:
            result = Color.RED;
            break;
        case INFO:
            result = Color.WHITE;
            break;
        case VERBOSE:
            result = Color.BLACK;
            break;
        case WARNNING:
            result = Color.BLUE;
            break;
        default:
            break;
        }
        return result;
    }
    public static LogType logTypeOfLine(String line) {
        // Tags are tested anywhere in the line in the order D, E, W, I, V, and the first hit wins,
        // so "E/x: D/y" counts as DEBUG; a line with no tag stays VERBOSE.
        LogType result = LogType.VERBOSE;
        if(line.contains("D/")) {
            result = LogType.DEBUG;
        } else if(line.contains("E/")) {
            result = LogType.ERROR;
        } else if(line.contains("W/")) {
            result = LogType.WARNNING;
        } else if(line.contains("I/")) {
            result = LogType.INFO;
        } else if(line.contains("V/")) {
            result = LogType.VERBOSE;
        }
        return result;
    }
    public static void applyLogColor(TextView lineView) {
        // For example, "E/Net: timeout" gives ERROR, then RED, then the colorMap entry for RED;
        // the text must be a String for the cast. The map holds RGB only, so the colour is made
        // opaque.
        lineView.setTextColor(0xFF000000 | (Integer) colorValue(colorOfLine((String) lineView.getText())));
    }

    enum Color{
        WHITE, BLUE, RED, BLACK
    }

    public enum LogType {
        DEBUG, ERROR, INFO, VERBOSE, WARNNING
    }
}
