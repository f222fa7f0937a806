/*
 * Keeps user-chosen display names for directories in a lazily loaded in-memory map. The map is
 * stored as a JSON array file in both the photo download directory and a backup directory. Loading
 * prefers the download copy and falls back to the backup. setDisplayNameMap changes memory only,
 * so updateAliasName must be called afterwards to write the map back to both copies.
 */
package com.tencent.albummanage.business.rename;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.PathUtil2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RenameHelper {

    private static final String TAG = "RenameHelper";

    private static final String NAME = ".displayName.txt";
    /**
     * Computed once when the class loads.
     */
    private static final String DIR_BAK =
            PathUtil2.getBackupDir() + "/";
    /**
     * Null until the first getDisplayNameMap call. After that it is never reset, so the file is
     * read at most once per process.
     */
    private static HashMap displayNameMap = null;
    public static HashMap getDisplayNameMap() {
        // A failed or missing file still yields an empty map, which is cached, so the file is not
        // retried.
        if (displayNameMap == null)
            displayNameMap = getAliasMapFromTempFile();
        return displayNameMap;
    }

    public static void setDisplayNameMap(String key, String value) {
        getDisplayNameMap().put(key, value);
    }

    /**
     * Expects a JSON array such as [{"dirpath":"/a/b","aliasname":"Trips"}], which becomes the
     * entry "/a/b" → "Trips". A later duplicate dirpath overwrites an earlier one. On a parse
     * error or a missing key, the entries read before the failure are kept.
     */
    public static HashMap getAliasMapFromTempFile() {
        HashMap<String ,String> map = new HashMap<String, String>();
        File file = new File(PathUtil.getPhotoDownloadDir()+"/"+NAME);
        if(!file.exists()){
            file = new File(DIR_BAK+NAME);
        }

        if(file.exists()){
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                String aliascs = convertStreamToString(fileInputStream); //把流中的数据转换成字符串
                fileInputStream.close(); //把流关闭
                JSONArray aliascsarry = new JSONArray(aliascs);

                for(int i = 0; i < aliascsarry.length(); i++) {
                    JSONObject aliasObject = aliascsarry.getJSONObject(i);
                    map.put(aliasObject.getString("dirpath"), aliasObject.getString("aliasname"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;

    }
    /**
     * 把流中的数据转换成字符串
     */
    public static String convertStreamToString(InputStream is) throws IOException{
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        // A "\n" is appended after every line, including the last. The reader uses the platform
        // default charset.
        while((line = reader.readLine())!=null){
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Rebuilds the whole JSON array from the current map and overwrites both files with it.
     */
    public static void  updateAliasName() {
        JSONArray aliascsarry = new JSONArray();
        for (Object key : getDisplayNameMap().keySet()) {
            String dirPath = key.toString();
            String aliasName = (String) getDisplayNameMap().get(dirPath);
            JSONObject aliasObj = new JSONObject();
            try {
                aliasObj.put("dirpath", dirPath);
                aliasObj.put("aliasname", aliasName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aliascsarry.put(aliasObj);
        }
        String aliascs = aliascsarry.toString();
        Logger.d(TAG, "aliasname file size: " + aliascsarry.length());
        writeToFile(aliascs);

    }

    private static void writeToFile(String data) {
        // Each write catches its own IOException, so a failure on the primary copy still lets the
        // backup be written.
        writeToFile(data, PathUtil.getPhotoDownloadDir() + "/");
        writeToFile(data, DIR_BAK);
    }

    private static void writeToFile(String data, String dir) {
        try {
            File file = new File(dir);
            // Creates the directory if needed. The FileOutputStream then truncates any existing
            // file before the write.
            file.mkdirs();
            File tempFile = new File(file, NAME);
            Logger.i(TAG, "create temp file : " + tempFile.getAbsolutePath());

            FileOutputStream fOut = new FileOutputStream(tempFile);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write(data);
            osw.close();
            Logger.i(TAG, "write success");
        } catch (IOException e) {
            Logger.d("Exception", "File write failed: " + e.toString());
        }
    }

}
