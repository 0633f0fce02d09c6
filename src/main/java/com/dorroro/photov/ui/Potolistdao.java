package com.dorroro.photov.ui;

import android.content.Context;

/** The locked pictures: each one's stored path and its old (visible) path. */
public class Potolistdao
{
	private DBOpenHelper helper;

	public Potolistdao(Context context)
	{
		helper = new DBOpenHelper(context);
	}

	/** Every locked picture's stored path. */
	public String[] findALL()
	{
		return helper.findcolumn("select strname from potolist");
	}

	/** The old path of the picture stored at that path, "" when none. */
	public String findbyoldname(String strname)
	{
		return helper.findfirst("select stroldname from potolist where strname=?", strname);
	}
}
