/*
 * Stores favorite ids in a local SQLite database named allinonemm.db at version 1, in two tables,
 * favorite and leaguefavorite, each with an autoincrement fid and a text fedid. The check methods
 * report whether any row holds the given id, and the add methods insert a row and return its row
 * id. Adds don't look for an existing row, so adding an id twice stores two rows and the checks
 * still return true.
 */
package app.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class FavoriteDbHelper extends SQLiteOpenHelper {
    /**
     * Kept from the constructor so onCreate can build the database path from the package name.
     */
    public Context context;

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The favorite table is only created when an existing database file can't be opened
        SQLiteDatabase checkDB = null;

        try{
            // On SDK above 27 the thrown exception is caught below, so checkDB stays null and the
            // favorite table is created; on 27 and lower the outcome depends on whether the
            // hard-coded path opens.
            if(Build.VERSION.SDK_INT>27){
                throw new NullPointerException();
            }else {
                String myPath = "/data/data/" + context.getPackageName() + "/databases/" + "allinonemm.db";
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            }
        }catch(Exception e){
            //database does't exist yet.
        }

        if(checkDB != null){

            // The probe connection is only needed to learn whether the open succeeded.
            checkDB.close();

        }

        Boolean checkdb = checkDB != null ? true : false;

        if(!checkdb){
            db.execSQL("create table favorite("+
                    "fid integer primary key autoincrement,"+
                    "fedid text)");
        }

        db.execSQL("create table leaguefavorite("+
                "fid integer primary key autoincrement,"+
                "fedid text)");
    }

    public FavoriteDbHelper(Context ctx) {
        super(ctx,"allinonemm.db",null,1);
        context=ctx;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Boolean isFavorite(String fedid){

        Boolean status=false;
        SQLiteDatabase db=getReadableDatabase();
        String query="select * from favorite where fedid=?";
        // String.valueOf on a null fedid yields the text "null", so the query then matches only
        // rows storing that text; callers here pass ids built like 42 + "" = "42".
        Cursor cursor=db.rawQuery(query,new String[]{String.valueOf(fedid)});
        if(cursor!=null && cursor.getCount()>0){
            status=true;
        }
        cursor.close();
        return status;
    }

    public Boolean isLeagueFavorite(String fedid){

        Boolean status=false;
        SQLiteDatabase db=getReadableDatabase();
        String query="select * from leaguefavorite where fedid=?";
        Cursor cursor=db.rawQuery(query,new String[]{String.valueOf(fedid)});
        if(cursor!=null && cursor.getCount()>0){
            status=true;
        }
        cursor.close();
        return status;
    }

    //Add favorite
    public Long addFavorite(String fedid){
        ContentValues cv=new ContentValues();
        cv.put("fedid",fedid);
        SQLiteDatabase db=getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        Long fid=db.insert("favorite",null,cv);
        return fid;
    }

    public Long addLeagueFavorite(String fedid){
        ContentValues cv=new ContentValues();
        cv.put("fedid",fedid);
        SQLiteDatabase db=getWritableDatabase();
        Long fid=db.insert("leaguefavorite",null,cv);
        return fid;
    }

}
