package com.dorroro.photov;

/** One row of the parameter table: a type and its value. */
public class Paramter
{
	private String strtype;
	private String strvalue;

	public Paramter()
	{
	}

	public Paramter(String strtype, String strvalue)
	{
		this.strtype = strtype;
		this.strvalue = strvalue;
	}

	public String getStrtype()
	{
		return strtype;
	}

	public void setStrtype(String strtype)
	{
		this.strtype = strtype;
	}

	public String getStrvalue()
	{
		return strvalue;
	}

	public void setStrvalue(String strvalue)
	{
		this.strvalue = strvalue;
	}
}
