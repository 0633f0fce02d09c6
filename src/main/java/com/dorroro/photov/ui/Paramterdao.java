package com.dorroro.photov.ui;

import android.content.Context;

import com.dorroro.photov.Paramter;

/** The parameter table: one value for each type. */
public class Paramterdao
{
	private DBOpenHelper helper;

	public Paramterdao(Context context)
	{
		helper = new DBOpenHelper(context);
	}

	/** The stored value of that type, "" when none is stored. */
	public String findbyname(String strtype)
	{
		return helper.findfirst("select strvalue from paramter where strtype=?", strtype);
	}

	/** Stores the value of that type, replacing the old one. */
	public void Update(Paramter paramter)
	{
		helper.execute("insert or replace into paramter(strtype,strvalue) values(?,?)", paramter.getStrtype(),
				paramter.getStrvalue());
	}

	/** The access flag: "1" after the owner password, else "0". */
	public void Updateadmin(String strvalue)
	{
		Update(new Paramter("admin", strvalue));
	}

	/** The album last opened. */
	public void Updateclub(String strvalue)
	{
		Update(new Paramter("club", strvalue));
	}
}
