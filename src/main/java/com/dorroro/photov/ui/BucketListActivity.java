package com.dorroro.photov.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorroro.photov.ImageManager;
import com.dorroro.photov.PictureScannerActivity2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists named groups of pictures with their counts, by default the buckets of the last picture
 * scan. A tap opens PictureScannerActivity2 with that group's pictures, in the effect ("slectid")
 * that this screen was given.
 */
public class BucketListActivity extends ListActivity
{
	protected List<List<String>> buckets = new ArrayList<List<String>>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<String>();
		for (Map.Entry<String, List<String>> bucket : loadBuckets().entrySet())
		{
			names.add(bucket.getKey() + " (" + bucket.getValue().size() + ")");
			buckets.add(bucket.getValue());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	/** The groups to list, each name with its paths. */
	protected Map<String, List<String>> loadBuckets()
	{
		return ImageManager.bucketList;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		Intent intent = new Intent(this, PictureScannerActivity2.class);
		intent.putExtra("bucket", buckets.get(position).toArray(new String[0]));
		intent.putExtra("slectid", getIntent().getIntExtra("slectid", 1));
		startActivity(intent);
	}
}
