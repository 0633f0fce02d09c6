package com.dorroro.photov;

/** One album row of Paramdef: its icon, its name and the name's width. */
public class Lisviewitem
{
	private int icon;
	private String text;
	private int textWidth;

	public Lisviewitem(int icon, String text, int textWidth)
	{
		this.icon = icon;
		this.text = text;
		this.textWidth = textWidth;
	}

	public int getIcon()
	{
		return icon;
	}

	public String getText()
	{
		return text;
	}

	public int getTextWidth()
	{
		return textWidth;
	}
}
