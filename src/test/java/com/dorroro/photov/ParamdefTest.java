/*
 * Tests the album screen. Album names are kept as one comma-joined "mypro" value, and each album's
 * pictures are paramterpd rows read through ParamterPddao.
 */
package com.dorroro.photov;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ParamdefTest extends AppSteps
{
	@Test
	public void addAndDeleteAlbums()
	{
		Paramdef albums = open(Paramdef.class, new Intent());
		// The empty name is expected to be dropped, leaving two albums in the order added.
		for (String name : new String[] { "trip", "", "home" })
		{
			albums.findViewById(R.id.button1).performClick();
			answer(name, AlertDialog.BUTTON_POSITIVE);
		}
		assertEquals("trip,home", params().findbyname("mypro"));
		ListView list = albums.findViewById(R.id.list_goods);
		assertEquals(2, list.getAdapter().getCount());
		// Lays out the rows so their inner buttons can be clicked.
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.detailItem).performClick();
		// Confirming removes trip from the stored value and from the adapter.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("home", params().findbyname("mypro"));
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void tapOpensAnAlbumWithPicturesAndBackCloses()
	{
		params().Update(new Paramter("mypro", "empty,full"));
		sql("insert into paramterpd values(?,?)", "full", "/sdcard/a.jpg");
		Paramdef albums = open(Paramdef.class, new Intent());
		ListView list = albums.findViewById(R.id.list_goods);
		shadowOf(list).populateItems();
		// An album with no paramterpd rows starts no screen.
		list.getChildAt(0).findViewById(R.id.imageItem).performClick();
		assertNull(shadowOf(albums).getNextStartedActivity());
		list.getChildAt(1).findViewById(R.id.infoItem).performClick();
		Intent intent = shadowOf(albums).getNextStartedActivity();
		assertEquals(PictureScannerActivity2.class.getName(), intent.getComponent().getClassName());
		// The album's stored paths become the picture screen's bucket.
		assertArrayEquals(new String[] { "/sdcard/a.jpg" }, intent.getStringArrayExtra("bucket"));
		// Opening an album also stores its name as "club".
		assertEquals("full", params().findbyname("club"));
		albums.findViewById(R.id.button2).performClick();
		// button2 closes the screen.
		assertTrue(albums.isFinishing());
	}
}
