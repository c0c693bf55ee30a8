/*
 * Reads a text file from assets or from res/raw into one String; both methods share the same read
 * loop and return null when opening or reading throws.
 */
package cn.brimetec.app.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class LocalDataUtils {
    /**
     * 读取assets下的txt文件，返回utf-8 String
     * @param context 上下文
     * @param fileName 文件名
     * @return
     */
    public static String getFromAssets(Context context, String fileName){
        try (
            InputStreamReader inputReader = new InputStreamReader( context.getResources().getAssets().open(fileName) );
            BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line="";
            String Result="";
            // readLine strips line terminators, so lines are joined with no separator; an empty
            // file yields an empty string.
            while((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 读取res/raw下的txt文件，返回utf-8 String
     * @param context 上下文
     * @param fileId 文件ID
     * @return
     */
    public String getFromRaw(Context context, int fileId){
        try (
            InputStreamReader inputReader = new InputStreamReader(context.getResources().openRawResource(fileId));
            BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line="";
            String Result="";
            while((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
