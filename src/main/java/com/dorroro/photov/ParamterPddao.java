package com.dorroro.photov;

import android.content.Context;

import com.dorroro.photov.ui.DBOpenHelper;

/** The album pictures: the paths stored for each album. */
public class ParamterPddao
{
	private DBOpenHelper helper;

	public ParamterPddao(Context context)
	{
		helper = new DBOpenHelper(context);
	}

	/** The picture paths stored for that album, none when it has none. */
	public String[] findbyALL(String strclub)
	{
		return helper.findcolumn("select strname from paramterpd where strclub=?", strclub);
	}
}
