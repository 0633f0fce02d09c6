package com.dorroro.photov;

import com.dorroro.photov.ui.BucketListActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The picture diary: the pictures grouped by the day their file was last changed, newest day first. */
public class Dailydef extends BucketListActivity
{
	@Override
	protected Map<String, List<String>> loadBuckets()
	{
		Map<String, List<String>> days = new TreeMap<String, List<String>>(Collections.reverseOrder());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		for (List<String> bucket : ImageManager.loadAllBucketList(this).values())
		{
			for (String path : bucket)
			{
				ImageManager.group(days, format.format(new Date(new File(path).lastModified())), path);
			}
		}
		return days;
	}
}
