/*
 * Supplies the rows of the navigation list: three rows of three image tiles taken from drawables
 * and strs, plus a blank bottom row. Each tile's image is tagged with its drawable id, and onClick
 * switches on that tag to choose a target activity. Gallery and video tiles first show a progress
 * dialog and start LoadingThread, which loads the bucket list off the main thread and then posts
 * to mHandler. The handler starts the prepared intent and closes the dialog. The intent, bundle
 * and scanType fields carry state from the click through the thread to the handler.
 */
package com.dorroro.photov;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorroro.photov.ui.BucketListActivity;
import com.dorroro.photov.ui.BucketVidoListActivity;

public class NavigationAdapter extends BaseAdapter implements View.OnClickListener
{
	int scanType=0;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Row i of drawables pairs with row i of strs; the last row repeats p11, so all three of its
	 * tiles open the same screen.
	 */
	private int[][] drawables = { { R.drawable.p1, R.drawable.p13, R.drawable.p3 },
								{ R.drawable.p17, R.drawable.p10, R.drawable.p4 },
								{R.drawable.p11,R.drawable.p11,R.drawable.p11}	};
	private String[][] strs = { { "3D效果", "栏珊效果", "瀑布效果"},
			{"视频浏览", "图片日志", "我的专辑"},{"设置","",""}};
	
	ProgressDialog m_pDialog;
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			
			try {
				intent.putExtras(bundle);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (m_pDialog.isShowing())
			{ // 关闭ProgressDialog
				m_pDialog.dismiss();
			}
		}
	};
	  /**
	   * Shared by every click: setClass replaces the target each time, but the bundle keeps any
	   * "slectid" stored by an earlier click.
	   */
	  Intent intent = new Intent();
	  Bundle bundle = new Bundle();
		
	public NavigationAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount()
	{
		// One position beyond the tile rows: 3 rows give a count of 4, and position 3 is drawn as
		// the blank bottom row.
		return drawables.length + 1;
	}

	@Override
	public Object getItem(int position)
	{
		return drawables[position];
	}

	@Override
	public long getItemId(int id)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;

		// 最后一项增加空白
		if( position == drawables.length )
		{
			view = inflater.inflate(R.layout.navigation_listview_bottom, null);
		}
		else
		{
			view = inflater.inflate(R.layout.navigation_listview_item, null);
						
			// Component			
			ImageView imageview1 = view.findViewById(R.id.navigation_imageview1);
			if( drawables[position].length >= 1 )
			{
				
				imageview1.setBackgroundResource(drawables[position][0]);
			}
			
			// The tag is the drawable id itself, which onClick casts back to Integer to pick the
			// action.
			imageview1.setTag(drawables[position][0]);
			imageview1.setOnClickListener(this);
			imageview1.setVisibility(View.VISIBLE);
			
			ImageView imageview2 = view.findViewById(R.id.navigation_imageview2);
			if( drawables[position].length >= 2 )
			{
				imageview2.setBackgroundResource(drawables[position][1]);
			
				
				imageview2.setTag(drawables[position][1]);

				imageview2.setOnClickListener(this);
				imageview2.setVisibility(View.VISIBLE);
			}
			
			ImageView imageview3 = view.findViewById(R.id.navigation_imageview3);
			if( drawables[position].length >= 3 )
			{
				imageview3.setBackgroundResource(drawables[position][2]);
				
				imageview3.setTag(drawables[position][2]);

				imageview3.setOnClickListener(this);
				imageview3.setVisibility(View.VISIBLE);
			}						
			

			
			TextView textview01 = view.findViewById(R.id.navigation_textview1);
			textview01.setText(strs[position][0]);
			
			TextView textview02 = view.findViewById(R.id.navigation_textview2);
			textview02.setText(strs[position][1]);
			
			TextView textview03 = view.findViewById(R.id.navigation_textview3);
			textview03.setText(strs[position][2]);
						
		}

		return view;
	}

	@Override
	public void onClick(View view)
	{
		int itemId = (Integer) view.getTag();
		// Reset to 1 on every click so that only the video tile, which sets 3, makes LoadingThread
		// load video buckets.
		scanType=1;
	
		switch(itemId){
		case R.drawable.p1 :
			// Gallery tiles start their activity later, from mHandler, once loading ends;
			// "slectid" is 0, 1 or 2 for the first, second or third tile of the top row.
			bundle.putInt("slectid", 0);
		
			m_pDialog = ProgressDialog.show(context, context.getString(R.string.app_Waiting), context.getString(R.string.app_Scanning));
			new   LoadingThread(this).start();
			intent.setClass( context, BucketListActivity.class);	
			break;			
		
		case R.drawable.p10:
			intent.setClass( context, Dailydef.class);
			try {
				intent.putExtras(bundle);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		
		case R.drawable.p11: // 更多
		   intent.setClass( context, MoreActivity.class);
		   try {
				intent.putExtras(bundle);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.drawable.p13 :
			bundle.putInt("slectid", 1);
			m_pDialog = ProgressDialog.show(context, context.getString(R.string.app_Waiting), context.getString(R.string.app_Scanning));
			new   LoadingThread(this).start();
			intent.setClass( context, BucketListActivity.class);					
			break;
		case R.drawable.p17 : // 视频
			scanType=3;
			bundle.putInt("slectid", 1);
			m_pDialog = ProgressDialog.show(context, "Waiting", " Scanning vido……");
			new   LoadingThread(this).start();
			intent.setClass( context, BucketVidoListActivity.class);					
			break;
		// Storing slectid after the thread starts still works: the handler runs on the main
		// thread, so it cannot read the bundle until this onClick has returned.
		case R.drawable.p3 :
		
			m_pDialog = ProgressDialog.show(context, context.getString(R.string.app_Waiting), context.getString(R.string.app_Scanning));
			new   LoadingThread(this).start();
			bundle.putInt("slectid", 2);
			intent.setClass( context, BucketListActivity.class);					
			break;
		case R.drawable.p4 : // 参数
			intent.setClass( context, Paramdef.class);
			try {
				intent.putExtras(bundle);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}				
			break;
		}		
	}
	
	private class LoadingThread extends Thread
	{
		private NavigationAdapter adapter;
		
		public LoadingThread(NavigationAdapter adapter)
		{
			this.adapter = adapter;
		}

		@Override
		public void run()
		{
			// scanType is read when the thread runs; a video click fills AdvancedVideo.bucketList,
			// any other fills ImageManager.bucketList, and the handler is signalled afterwards
			// either way.
			if(scanType==3){
				AdvancedVideo.bucketList = AdvancedVideo.loadAllBucketList(context);
			}else{
				ImageManager.bucketList = ImageManager.loadAllBucketList(context);
			}
			adapter.mHandler.sendEmptyMessage(0);
		}
	}
}
