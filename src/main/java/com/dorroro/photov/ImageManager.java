package com.dorroro.photov;

import android.content.Context;
import android.os.Environment;

import com.dorroro.photov.ui.Potolistdao;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Finds the pictures under the external storage folder, grouped by the name of their folder.
 * While access is 0 the locked pictures (the stored paths of Potolistdao) are left out.
 */
public class ImageManager
{
	public static Map<String, List<String>> bucketList = new TreeMap<String, List<String>>();
	private static int admin = 0;

	public static void setAdmin(int value)
	{
		admin = value;
	}

	public static Map<String, List<String>> loadAllBucketList(Context context)
	{
		return loadAllBucketList(context, ".jpg", ".jpeg", ".png", ".gif", ".bmp");
	}

	/** The files under external storage whose names end in one of the endings, by folder name. */
	static Map<String, List<String>> loadAllBucketList(Context context, String... endings)
	{
		List<String> locked = admin == 0 ? Arrays.asList(new Potolistdao(context).findALL()) : new ArrayList<String>();
		Map<String, List<String>> buckets = new TreeMap<String, List<String>>();
		walk(Environment.getExternalStorageDirectory(), endings, locked, buckets);
		return buckets;
	}

	private static void walk(File folder, String[] endings, List<String> locked, Map<String, List<String>> buckets)
	{
		File[] files = folder.listFiles();
		if (files == null)
		{
			return;
		}
		Arrays.sort(files);
		for (File file : files)
		{
			if (file.isDirectory())
			{
				walk(file, endings, locked, buckets);
				continue;
			}
			String name = file.getName().toLowerCase();
			for (String ending : endings)
			{
				if (name.endsWith(ending) && !locked.contains(file.getPath()))
				{
					group(buckets, folder.getName(), file.getPath());
					break;
				}
			}
		}
	}

	/** Adds the path to the group of that name, starting the group when it is new. */
	static void group(Map<String, List<String>> groups, String name, String path)
	{
		if (!groups.containsKey(name))
		{
			groups.put(name, new ArrayList<String>());
		}
		groups.get(name).add(path);
	}
}
