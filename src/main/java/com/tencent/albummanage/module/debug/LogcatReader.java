package com.tencent.albummanage.module.debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatReader {
    
    /**
     * DebugActivity splits on this with TextUtils.split, which reads it as a regular expression.
     */
    public static final String DIVIDER = "@#";

    /**
     * Static and shared by every call.
     */
    private static StringBuilder lineBuffer = new StringBuilder();

    /**
     * Runs the command and appends each output line, followed by DIVIDER, to a shared buffer.
     */
    public static StringBuilder runCommand(String command) {
        lineBuffer.setLength(0);
        try{
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line=reader.readLine())!=null) {
                lineBuffer.append(line).append(DIVIDER);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Always the same builder, holding only this call's output; after an IOException it
        // holds whatever was read before the failure.
        return lineBuffer;
    }
}
