/* Stand-in for the unserved Easemob help-desk SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate.helpdesk.easeui.chat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The local chat cache: _id and text pairs in YBHChat.db, read back as ChatBeans.
 */
public class ChatLiteHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "YBHChat.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "YBHChatMessage";
    public static final String KEY_ID = "_id", MAINCONTENT = "Chatcontent";
    private ArrayList<ChatBean> arrayList;

    public ChatLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE if not exists " + TABLE_NAME + " ( "
                + KEY_ID + " VARCHAR PRIMARY KEY, "
                + MAINCONTENT + " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Reads every row; returns null when the table is empty. The rows read are also kept for
     * getArrayList().
     */
    public ArrayList<ChatBean> GetInfo() {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT " + KEY_ID + "," + MAINCONTENT + " FROM " + TABLE_NAME, new String[]{});
        try {
            if (cursor.getCount() == 0) {
                return null;
            }
            arrayList = new ArrayList<>();
            while (cursor.moveToNext()) {
                ChatBean bean = new ChatBean();
                bean.setId(cursor.getString(0));
                bean.setName(cursor.getString(1));
                arrayList.add(bean);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /** The rows the last GetInfo() read (null before a GetInfo() found any). */
    public ArrayList<ChatBean> getArrayList() {
        return arrayList;
    }
}
