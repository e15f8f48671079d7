/*
 * Opens the app's SQLCipher database. The constructor loads the native libraries, and
 * openWritableDb and openReadableDb open the database with the Acrobat passphrase taken from
 * DatabaseAccess. onCreate does nothing and onUpgrade always throws, so a stored database with an
 * older version cannot be opened.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class GlossaryDbHelper extends SQLiteOpenHelper
{  
	private static String keyPartA = "";
    private static String keyPartB = "";
    private static String keyPartC = "";
    
    public static int YEAR_VAL = 90;
    public static int MONTH_VAL = 14;
    
    public static String Acrobat = DatabaseAccess.Acrobat;

    private static final int DB_VERSION = 1;
    
    /**
     * Built once at class initialisation from the three parts in C, A, B order and passed as the
     * database name.
     */
    private static final String databaseKey = keyPartC + keyPartA + keyPartB;
    
    /**
     * Appends the two numbers as digits after the decoded prefix: 90 and 14 give 9014.
     */
    public static String dPart11 = _Log.decode("") + YEAR_VAL
    		                    + "" + MONTH_VAL;
    
    public GlossaryDbHelper(Context context)
    {
        super(context, databaseKey, null, DB_VERSION);    	
    	// Comes after super because Java requires super first. It still runs before any open,
    	// since opening happens only through the methods below.
    	SQLiteDatabase.loadLibs(context);
    }    
    
	// open the datastore
	SQLiteDatabase openWritableDb()
	{
		return super.getWritableDatabase(Acrobat);
	}

	// open a readable database
	SQLiteDatabase openReadableDb()
	{
		return super.getReadableDatabase(Acrobat);
	}  
    
    @Override
    public void onCreate(SQLiteDatabase db) 
    {
    	
    }
    
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		throw new RuntimeException(_Log.decode(""));
	}

}
