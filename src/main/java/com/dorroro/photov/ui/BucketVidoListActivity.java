package com.dorroro.photov.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorroro.photov.AdvancedVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Lists the video buckets; a tap lists that bucket's videos, and a tap on a video hands it to the system's player. */
public class BucketVidoListActivity extends BucketListActivity
{
	/** The tapped bucket's videos, null while the buckets are listed. */
	private List<String> videos;

	@Override
	protected Map<String, List<String>> loadBuckets()
	{
		return AdvancedVideo.bucketList;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		if (videos == null)
		{
			videos = buckets.get(position);
			List<String> names = new ArrayList<String>();
			for (String video : videos)
			{
				names.add(new File(video).getName());
			}
			setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		}
		else
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(videos.get(position))), "video/*");
			startActivity(intent);
		}
	}
}
