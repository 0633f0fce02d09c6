package com.dorroro.photov;

/** One album row of Paramdef: its icon, its name and the name's width. */
public class Lisviewitem
{
	private int weatherBitmap;
	private String weatherText;
	private int btnWidth1;

	public Lisviewitem(int weatherBitmap, String weatherText, int btnWidth1)
	{
		this.weatherBitmap = weatherBitmap;
		this.weatherText = weatherText;
		this.btnWidth1 = btnWidth1;
	}

	public int getWeatherBitmap()
	{
		return weatherBitmap;
	}

	public String getWeatherText()
	{
		return weatherText;
	}

	public int getBtnWidth1()
	{
		return btnWidth1;
	}
}
