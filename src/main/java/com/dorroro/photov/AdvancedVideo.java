package com.dorroro.photov;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Finds the videos under the external storage folder, grouped by folder, through ImageManager's walk. */
public class AdvancedVideo
{
	public static Map<String, List<String>> bucketList = new TreeMap<String, List<String>>();

	public static Map<String, List<String>> loadAllBucketList(Context context)
	{
		return ImageManager.loadAllBucketList(context, ".mp4", ".3gp");
	}
}
