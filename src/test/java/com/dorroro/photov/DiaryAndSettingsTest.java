/*
 * Checks that the diary groups pictures by their file's day, and that the settings change what the
 * next start asks.
 */
package com.dorroro.photov;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;

public class DiaryAndSettingsTest extends AppSteps
{
	@Test
	public void diaryListsDaysNewestFirstAndOpensOne() throws Exception
	{
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The day key comes from lastModified, so it is set after writing. Two files in different
		// folders share the later day, which shows that folders play no part in the grouping.
		new File(picture("DCIM/1.jpg", 4, 4)).setLastModified(day.parse("2026-12-01 10:00").getTime());
		new File(picture("DCIM/2.jpg", 4, 4)).setLastModified(day.parse("2026-12-02 10:00").getTime());
		new File(picture("Pictures/3.png", 4, 4)).setLastModified(day.parse("2026-12-02 11:00").getTime());
		Intent intent = tap(start(), R.drawable.p10);
		Dailydef diary = open(Dailydef.class, intent);
		// The reverse-ordered map puts the later day first, and the yyyy-MM-dd key drops the hour.
		assertArrayEquals(new String[] { "2026-12-02 (2)", "2026-12-01 (1)" }, rows(diary));
		shadowOf(diary.getListView()).performItemClick(0);
		intent = shadowOf(diary).getNextStartedActivity();
		assertEquals(PictureScannerActivity2.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getStringArrayExtra("bucket").length);
	}

	@Test
	public void settingsMakeTheNextStartAskForTheirPassword() throws Exception
	{
		// Nothing is stored yet, so needpass reads "" and shows as off.
		MoreActivity settings = open(MoreActivity.class, tap(start(), R.drawable.p11));
		assertEquals("Ask for the password at start: off", rows(settings)[0]);
		shadowOf(settings.getListView()).performItemClick(0);
		assertEquals("Ask for the password at start: on", rows(settings)[0]);
		shadowOf(settings.getListView()).performItemClick(1);
		answer("pw", AlertDialog.BUTTON_POSITIVE);
		// The new start now shows the dialog, and the stored password gives access "1".
		start();
		answer("pw", AlertDialog.BUTTON_POSITIVE);
		assertEquals("1", params().findbyname("admin"));
	}
}
