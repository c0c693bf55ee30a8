/*
 * Keeps text records keyed by id in one SQLite table, in a database file separate from the image
 * helper. onCreate builds the table, and onUpgrade drops and recreates it, losing stored rows.
 * insert first reads all rows through GetInfo and deletes any whose text equals the new one, then
 * adds the new row, so each text is kept once. GetInfo fills and returns the arrayList field, or
 * null when the table is empty. select and query return raw cursors that the caller must close.
 */
package cn.brimetec.app.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class RecordLiteHelper extends SQLiteOpenHelper {
	    public static final String DATABASE_NAME = "YBHRecord.db";
		private static final int DATABASE_VERSION = 6;
		private static final String TABLE_NAME="YBHRecordMessage"; 
	    /**
	     * _id is a text primary key; the content column, declared without a type, holds the record
	     * name.
	     */
	    public static final String  KEY_ID = "_id",MAINCONTENT="Recordcontent"; 
	    private RecordBean bean;
	    private ArrayList<RecordBean> arrayList;
		
	    public RecordLiteHelper(Context context) {
	        super(context, DATABASE_NAME, null, DATABASE_VERSION);
	    }
	    
		@Override
		public void onCreate(SQLiteDatabase db) {
	        String sql = "CREATE TABLE if not exists " + TABLE_NAME + " ( "
	        		+ KEY_ID + " VARCHAR PRIMARY KEY, " 
	        		+ MAINCONTENT + " )";
	        db.execSQL(sql);
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        // Any version change deletes every saved record.
	        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
	        db.execSQL(sql);
	        onCreate(db);
	    }
	    
	    public Cursor select(){
	    	SQLiteDatabase database = getReadableDatabase();
	    	Cursor cursor=database.query(TABLE_NAME,null,null,null,null,null,null);
	    	return cursor;
	    }
	    
	    public Cursor query(String[] args){
	    	SQLiteDatabase db=this.getReadableDatabase();
	    	// Takes one argument, matched against _id with LIKE wildcards such as %.
	    	Cursor cursor=db.rawQuery("SELECT * FROM YBHRecordMessage WHERE _id LIKE ?",args);
	    	return cursor;
	    }
	    /**
	     * 删除记录
	     * @param id 要删除记录的内容
	     */
	    public void delete(String id){
			SQLiteDatabase db = getWritableDatabase();
			// Deletes by content, so every row holding this text is removed, whatever its id.
			String where = MAINCONTENT+" = ?";
			String [] whereValue ={id};
			db.delete(TABLE_NAME, where, whereValue);
		}
	    
	    public void deleteall() {
			SQLiteDatabase database = getWritableDatabase();
			database.delete(TABLE_NAME, null, null);
		}
	    /**
		 * 插入数据库，先删除内容相同的旧记录
		 * @param _bean
		 */
	    public void insert(RecordBean _bean){
			// GetInfo returns null on an empty table, which the check below handles.
			List<RecordBean>beans=GetInfo();
			if (beans!=null&&beans.size()>0) {
				for (RecordBean item:beans) {
					if (item.getName().equals(_bean.getName())) {
						// Removes every earlier row with the same text, so a repeated entry ends
						// up stored once under the new id.
						delete(item.getName());
						
					}
				}
				
			}
			SQLiteDatabase db = getWritableDatabase();
			ContentValues cv=new ContentValues();
			cv.put(KEY_ID, _bean.getId());
			cv.put(MAINCONTENT, _bean.getName());
			// If another row already uses the new id, the insert does not throw and the row is not
			// added.
			db.insert(TABLE_NAME, null, cv);
		}
		/**
		 * 更新数据库
		 * @param _bean
		 */
		public void update(RecordBean _bean){
			SQLiteDatabase db = getWritableDatabase();
			String where = KEY_ID+" = ?"; 
			String [] whereValue ={_bean.getId()+""}; 	
			ContentValues cv =new ContentValues();  
			cv.put(KEY_ID, _bean.getId());
			cv.put(MAINCONTENT, _bean.getName());
			// Matches on _id and rewrites both columns; an unknown id changes nothing.
			db.update(TABLE_NAME, cv, where, whereValue); 
			
		}
		/**
		 * 查询数据库，无数据时返回null
		 */
		public ArrayList<RecordBean> GetInfo(){
			String sql = KEY_ID+","+MAINCONTENT;
			SQLiteDatabase database = getReadableDatabase();
			Cursor cursor=database.rawQuery("SELECT "+sql+" FROM "+TABLE_NAME, new String[]{});
			if (cursor.getCount()>0) {
				// A new list is built on each call and also kept in the field, so getArrayList
				// returns the last result.
				arrayList = new ArrayList<RecordBean>();
				cursor.moveToFirst();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					bean = new RecordBean();
					bean.setId(cursor.getString(0));
					bean.setName(cursor.getString(1));
					getArrayList().add(bean);
					cursor.moveToNext(); 
				}
				cursor.close();
				return getArrayList();
			}else {
				cursor.close();
				return null;
			}
		}
		public ArrayList<RecordBean> getArrayList() {
			return arrayList;
		}
		public void setArrayList(ArrayList<RecordBean> arrayList) {
			this.arrayList = arrayList;
		}
	    
}
