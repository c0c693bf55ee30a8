/*
 * Stores id and image-text pairs in one SQLite table through SQLiteOpenHelper. onCreate builds the
 * table, and onUpgrade drops and recreates it, so every version bump discards the stored rows.
 * Write methods open a writable database on each call. GetInfo reads all rows into the arrayList
 * field and returns that list, or null when the table is empty. select and query return raw
 * cursors that the caller must close.
 */
package cn.brimetec.app.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ImageLiteHelper extends SQLiteOpenHelper {
	    public static final String DATABASE_NAME = "YBHImage.db";
		private static final int DATABASE_VERSION = 6;
		private static final String TABLE_NAME="YBHRecordMessage"; 
	    /**
	     * _id is a text primary key; the content column is declared without a type.
	     */
	    public static final String  KEY_ID = "_id",MAINCONTENT="Imagecontent"; 
	    private ImageBean bean;
	    private ArrayList<ImageBean> arrayList;
		
	    public ImageLiteHelper(Context context) {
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
	        // Drops all stored images rather than migrating them.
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
	    	// args must hold exactly one value for the single placeholder. LIKE treats % and _ as
	    	// wildcards, so {"12%"} matches every id that starts with 12.
	    	Cursor cursor=db.rawQuery("SELECT * FROM YBHRecordMessage WHERE _id LIKE ?",args);
	    	return cursor;
	    }
	    /**
	     * 删除记录
	     * @param id 要删除记录的内容
	     */
	    public void delete(String id){
			SQLiteDatabase db = getWritableDatabase();
			// Matches the content column, not _id, so the argument must be the stored image text.
			String where = MAINCONTENT+" = ?";
			String [] whereValue ={id};
			db.delete(TABLE_NAME, where, whereValue);
		}
	    
	    public void deleteall() {
			SQLiteDatabase database = getWritableDatabase();
			database.delete(TABLE_NAME, null, null);
		}
	    /**
		 * 插入数据库
		 * @param _bean
		 */
	    public void insert(ImageBean _bean){
			SQLiteDatabase db = getWritableDatabase();
			ContentValues cv=new ContentValues();
			cv.put(KEY_ID, _bean.getId());
			cv.put(MAINCONTENT, _bean.getImage());
			// SQLiteDatabase.insert does not throw on a duplicate _id; the row is just not added.
			db.insert(TABLE_NAME, null, cv);
		}
		/**
		 * 更新数据库
		 * @param _bean
		 */
		public void update(ImageBean _bean){
			SQLiteDatabase db = getWritableDatabase();
			String where = KEY_ID+" = ?"; 
			String [] whereValue ={_bean.getId()+""}; 	
			ContentValues cv =new ContentValues();  
			cv.put(KEY_ID, _bean.getId());
			cv.put(MAINCONTENT, _bean.getImage());
			// Rewrites the row whose _id matches; if no row has that id, nothing changes.
			db.update(TABLE_NAME, cv, where, whereValue); 
			
		}
		/**
		 * 查询数据库，无数据时返回null
		 */
		public ArrayList<ImageBean> GetInfo(){
			String sql = KEY_ID+","+MAINCONTENT;
			SQLiteDatabase database = getReadableDatabase();
			Cursor cursor=database.rawQuery("SELECT "+sql+" FROM "+TABLE_NAME, new String[]{});
			if (cursor.getCount()>0) {
				// Each call replaces the field with a new list, so the returned list is the same
				// object getArrayList returns afterward.
				arrayList = new ArrayList<ImageBean>();
				cursor.moveToFirst();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					bean = new ImageBean();
					bean.setId(cursor.getString(0));
					bean.setImage(cursor.getString(1));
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
		public ArrayList<ImageBean> getArrayList() {
			return arrayList;
		}
		public void setArrayList(ArrayList<ImageBean> arrayList) {
			this.arrayList = arrayList;
		}
	    
}
