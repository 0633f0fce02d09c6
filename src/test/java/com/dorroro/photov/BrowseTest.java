/*
 * Drives the browsing screens under Robolectric: files are written to external storage, a start
 * tile is tapped, and each started intent is opened as a real activity. The shared fixture gives
 * two buckets, DCIM with three pictures and Pictures with one, since notes.txt matches no picture
 * ending. Each effect test then inspects the view that PictureScannerActivity2 built. The last two
 * tests check the video list and the locked-picture filter.
 */
package com.dorroro.photov;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.ScrollView;

import com.dorroro.photov.ui.BucketListActivity;
import com.dorroro.photov.ui.BucketVidoListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BrowseTest extends AppSteps
{
	/** Taps the tile, then the first bucket, and gives the pictures' screen. */
	static PictureScannerActivity2 browse(int tile, int slectid) throws Exception
	{
		// The tile's intent carries the effect number that the bucket list passes on to the
		// picture screen.
		Intent intent = tap(start(), tile);
		assertEquals(slectid, intent.getIntExtra("slectid", -1));
		BucketListActivity buckets = open(BucketListActivity.class, intent);
		// The TreeMap puts DCIM before Pictures, and notes.txt is not counted.
		assertArrayEquals(new String[] { "DCIM (3)", "Pictures (1)" }, rows(buckets));
		shadowOf(buckets.getListView()).performItemClick(0);
		intent = shadowOf(buckets).getNextStartedActivity();
		// Row 0 is DCIM, so its three paths are handed on.
		assertEquals(3, intent.getStringArrayExtra("bucket").length);
		return open(PictureScannerActivity2.class, intent);
	}

	static void pictures() throws Exception
	{
		picture("DCIM/1.jpg", 40, 80);
		picture("DCIM/2.png", 80, 40);
		picture("DCIM/3.gif", 80, 40);
		picture("Pictures/4.bmp", 10, 10);
		picture("Pictures/notes.txt", 10, 10);
	}

	@Test
	public void threeDTileTurnsTheSidePictures() throws Exception
	{
		pictures();
		// The view given to setContentView is the first child of android.R.id.content.
		View gallery = ((ViewGroup) browse(R.drawable.p1, 0).findViewById(android.R.id.content)).getChildAt(0);
		Transformation turn = new Transformation();
		((PictureScannerActivity2.Gallery3D) gallery).getChildStaticTransformation(((ViewGroup) gallery).getChildAt(1), turn);
		// Child 1 sits about one picture width beside the middle, so its offset is near 1 and its
		// angle near -60 degrees, and the matrix is not the identity.
		assertFalse(turn.getMatrix().isIdentity());
		((PictureScannerActivity2.Gallery3D) gallery).getChildStaticTransformation(((ViewGroup) gallery).getChildAt(0), turn);
		// Child 0 is the selected picture, centred: offset 0 gives angle 0, so cos is 1 and sin is
		// 0, and the two translations cancel to the identity.
		assertTrue(turn.getMatrix().isIdentity());
	}

	@Test
	public void gridTileShowsEveryPicture() throws Exception
	{
		pictures();
		GridView grid = (GridView) ((ViewGroup) browse(R.drawable.p13, 1).findViewById(android.R.id.content)).getChildAt(0);
		// Three children means each DCIM picture got a cell.
		assertEquals(3, grid.getChildCount());
	}

	@Test
	public void waterfallTilePutsEachPictureInTheShorterColumn() throws Exception
	{
		pictures();
		ScrollView scroll = (ScrollView) ((ViewGroup) browse(R.drawable.p3, 2).findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup columns = (ViewGroup) scroll.getChildAt(0);
		ViewGroup left = (ViewGroup) columns.getChildAt(0);
		ViewGroup right = (ViewGroup) columns.getChildAt(1);
		// Trace with column width w: 1.jpg (40x80) goes left at height 2w. 2.png (80x40) goes
		// right at w/2, because the right column is shorter. 3.gif also goes right at w/2, because
		// w/2 is still below 2w. Left is 2w, which is 4 times w/2.
		assertEquals(1, left.getChildCount());
		assertEquals(2, right.getChildCount());
		assertEquals(4 * right.getChildAt(0).getLayoutParams().height, left.getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void videoTileHandsATappedVideoToThePlayer() throws Exception
	{
		// picture writes PNG data whatever the name, and the walk only looks at endings.
		// DCIM/1.jpg must not show up among the videos.
		String video = picture("Movies/clip.mp4", 1, 1);
		picture("Movies/old.3gp", 1, 1);
		picture("DCIM/1.jpg", 1, 1);
		BucketVidoListActivity videos = open(BucketVidoListActivity.class, tap(start(), R.drawable.p17));
		assertArrayEquals(new String[] { "Movies (2)" }, rows(videos));
		shadowOf(videos.getListView()).performItemClick(0);
		// The first tap replaces the buckets with the file names in walk order. The second tap on
		// the same list plays row 0.
		assertArrayEquals(new String[] { "clip.mp4", "old.3gp" }, rows(videos));
		shadowOf(videos.getListView()).performItemClick(0);
		Intent play = shadowOf(videos).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		// Uri.fromFile keeps the path, so it matches the written file.
		assertEquals(video, play.getData().getPath());
	}

	@Test
	public void lockedPicturesAreLeftOutWhileAccessIs0() throws Exception
	{
		// The locked file sits in a folder named .x, so that bucket key shows whether it was
		// listed. At access 0 its path is in Potolistdao's list and the walk skips it. At 1 the
		// list is empty.
		String locked = picture("DCIM/.x/1.jpg", 4, 4);
		sql("insert into potolist values(?,?)", locked, "/sdcard/DCIM/1.jpg");
		ImageManager.setAdmin(0);
		assertFalse(ImageManager.loadAllBucketList(RuntimeEnvironment.getApplication()).containsKey(".x"));
		ImageManager.setAdmin(1);
		assertTrue(ImageManager.loadAllBucketList(RuntimeEnvironment.getApplication()).containsKey(".x"));
	}
}
