package com.dorroro.photov;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures of "bucket", decoded small. "slectid" 0: a Gallery whose side pictures are
 * turned in 3D about the selected one; 1 or none: a grid; 2: a waterfall of two columns, each
 * picture put in the shorter column at its own height.
 */
public class PictureScannerActivity2 extends Activity
{
	/** The longest side that a picture is decoded to, about. */
	private static final int SIZE = 240;
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		for (String path : getIntent().getStringArrayExtra("bucket"))
		{
			Bitmap bitmap = decode(path);
			if (bitmap != null)
			{
				bitmaps.add(bitmap);
			}
		}
		switch (getIntent().getIntExtra("slectid", 1))
		{
		case 0:
			Gallery gallery = new Gallery3D(this);
			gallery.setAdapter(new PictureAdapter());
			setContentView(gallery);
			break;
		case 2:
			setContentView(waterfall());
			break;
		default:
			GridView grid = new GridView(this);
			grid.setNumColumns(3);
			grid.setAdapter(new PictureAdapter());
			setContentView(grid);
		}
	}

	private static Bitmap decode(String path)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / SIZE);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private View waterfall()
	{
		int width = getWindowManager().getDefaultDisplay().getWidth() / 2;
		LinearLayout columns = new LinearLayout(this);
		LinearLayout[] column = { new LinearLayout(this), new LinearLayout(this) };
		int[] heights = { 0, 0 };
		for (LinearLayout one : column)
		{
			one.setOrientation(LinearLayout.VERTICAL);
			columns.addView(one, width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		for (Bitmap bitmap : bitmaps)
		{
			int shorter = heights[0] <= heights[1] ? 0 : 1;
			int height = bitmap.getHeight() * width / bitmap.getWidth();
			column[shorter].addView(image(bitmap), width, height);
			heights[shorter] += height;
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(columns);
		return scroll;
	}

	private ImageView image(Bitmap bitmap)
	{
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageBitmap(bitmap);
		return image;
	}

	private class PictureAdapter extends BaseAdapter
	{
		public int getCount()
		{
			return bitmaps.size();
		}

		public Object getItem(int position)
		{
			return bitmaps.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			return image(bitmaps.get(position));
		}
	}

	/** A Gallery that turns each picture about its upright axis, the more the farther it is from the middle. */
	static class Gallery3D extends Gallery
	{
		/** How far the eye is from the screen, in pixels, as for android.graphics.Camera. */
		private static final float DISTANCE = 576;

		Gallery3D(Context context)
		{
			super(context);
			setStaticTransformationsEnabled(true);
		}

		@Override
		protected boolean getChildStaticTransformation(View child, Transformation t)
		{
			float offset = (child.getLeft() + child.getWidth() / 2f - getWidth() / 2f) / Math.max(1, child.getWidth());
			double angle = Math.toRadians(Math.max(-60, Math.min(60, -60 * offset)));
			t.clear();
			t.setTransformationType(Transformation.TYPE_MATRIX);
			// The perspective of a turn by that angle about the child's middle.
			Matrix matrix = t.getMatrix();
			matrix.setValues(new float[] { (float) Math.cos(angle), 0, 0, 0, 1, 0, (float) Math.sin(angle) / DISTANCE, 0, 1 });
			matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
			matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
			return true;
		}
	}
}
