package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the analytics service, which can't be had here: it takes the page calls and reports nothing. */
public class MobclickAgent
{
	public static void onResume(Context context)
	{
	}

	public static void onPause(Context context)
	{
	}
}
