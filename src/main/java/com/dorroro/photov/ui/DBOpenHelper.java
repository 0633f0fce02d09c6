package com.dorroro.photov.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: the parameters (type, value), the locked pictures (stored path, old
 * path) and the album pictures (album, path).
 */
public class DBOpenHelper extends SQLiteOpenHelper
{
	public DBOpenHelper(Context context)
	{
		super(context, "photov.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table paramter(strtype text primary key, strvalue text)");
		db.execSQL("create table potolist(strname text primary key, stroldname text)");
		db.execSQL("create table paramterpd(strclub text, strname text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/** The first column of each row that the query gives, in order. */
	public String[] findcolumn(String sql, String... args)
	{
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		String[] values = new String[cursor.getCount()];
		while (cursor.moveToNext())
		{
			values[cursor.getPosition()] = cursor.getString(0);
		}
		cursor.close();
		close();
		return values;
	}

	/** Runs one statement that changes the tables. */
	public void execute(String sql, Object... args)
	{
		getWritableDatabase().execSQL(sql, args);
		close();
	}

	/** The first row's value, or "" when the query gives none. */
	public String findfirst(String sql, String... args)
	{
		String[] values = findcolumn(sql, args);
		return values.length > 0 ? values[0] : "";
	}
}
