/*
 * Tests the start screen: its tile grid, the password gate, the reload that locks pictures again,
 * and its file helpers. A locked picture is a potolist row pairing a stored path in a hidden
 * folder with its old path. The tests check which of the two files exists afterwards and how many
 * scan-file broadcasts were sent.
 */
package com.dorroro.photov;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavigationTest extends AppSteps
{
	/** A listed locked picture, {stored path, old path}, its file at the one of that index. */
	static File[] locked(int at) throws Exception
	{
		File[] files = { new File(picture(".locked/1.jpg", 4, 4)), new File(picture("DCIM/1.jpg", 4, 4)) };
		// Both files are written, then the other one is deleted. With index 0 only the stored copy
		// remains, so the picture is locked. With index 1 only the old path remains, so it is
		// shown.
		files[1 - at].delete();
		sql("insert into potolist values(?,?)", files[0].getPath(), files[1].getPath());
		return files;
	}

	/** Asks that each broadcast sent so far is a scan request: Android 4.4 on refuses MEDIA_MOUNTED to apps. */
	static void scanRequestsSent(int count)
	{
		List<String> actions = new ArrayList<>();
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
		{
			actions.add(sent.getAction());
		}
		assertEquals(Collections.nCopies(count, Intent.ACTION_MEDIA_SCANNER_SCAN_FILE), actions);
	}

	@Test
	public void startScreenShowsSevenTilesAndAsksNothing()
	{
		ListView list = start().findViewById(R.id.navigation_list_view);
		int[] texts = { R.id.navigation_textview1, R.id.navigation_textview2, R.id.navigation_textview3 };
		String[] labels = new String[9];
		for (int i = 0; i < 9; i++)
		{
			// Each list row holds three tiles: tile i is in row i/3 at text view i%3. The last two
			// cells are empty.
			labels[i] = ((TextView) list.getChildAt(i / 3).findViewById(texts[i % 3])).getText().toString();
		}
		assertArrayEquals(new String[] { "3D效果", "栏珊效果", "瀑布效果", "视频浏览", "图片日志", "我的专辑", "设置", "", "" }, labels);
		// Each of the seven tiles is tagged with its drawable and must respond to taps.
		for (int tile : new int[] { R.drawable.p1, R.drawable.p13, R.drawable.p3, R.drawable.p17, R.drawable.p10, R.drawable.p4, R.drawable.p11 })
		{
			assertTrue(list.findViewWithTag(tile).hasOnClickListeners());
		}
		// With no needpass stored, the start shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void passwordGateUnlocksOnlyWithTheOwnerPassword() throws Exception
	{
		File[] locked = locked(0);
		params().Update(new Paramter("needpass", "1"));
		params().Update(new Paramter("pass", "secret"));
		start();
		// Cancel leaves access at "0" and the file at its stored path.
		answer("", AlertDialog.BUTTON_NEGATIVE);
		assertEquals("0", params().findbyname("admin"));
		assertTrue(locked[0].exists());

		start();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		answer("wrong", AlertDialog.BUTTON_POSITIVE);
		assertEquals("0", params().findbyname("admin"));
		// A wrong password shows a fresh dialog instead of opening the gate.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != first);
		answer("secret", AlertDialog.BUTTON_POSITIVE);
		assertEquals("1", params().findbyname("admin"));
		// The owner password moves the file back to its old path, and exactly two scan-file
		// broadcasts follow.
		assertTrue(locked[1].exists());
		assertFalse(locked[0].exists());
		scanRequestsSent(2);
	}

	@Test
	public void leavingByReloadLocksThePicturesAgain() throws Exception
	{
		File[] locked = locked(1);
		params().Updateadmin("1");
		ActivityController<Navigation> controller = Robolectric.buildActivity(Navigation.class).setup();
		// This menu item finishes Navigation and starts a new one. By the time the old one is
		// destroyed, the file is back at its stored path, access is "0" and one scan request has
		// been sent.
		controller.get().onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 1));
		assertTrue(controller.get().isFinishing());
		assertEquals(Navigation.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		controller.destroy();
		assertTrue(locked[0].exists());
		assertFalse(locked[1].exists());
		assertEquals("0", params().findbyname("admin"));
		scanRequestsSent(1);
	}

	@Test
	public void fileCallsMoveCopyAndDelete() throws Exception
	{
		Navigation navigation = start();
		String source = picture("a.jpg", 4, 4);
		byte[] bytes = Files.readAllBytes(new File(source).toPath());
		File moved = new File(source + ".moved.jpg");
		// moveFile removes the source, copynewFile keeps its input with the same bytes, and
		// delFile removes the copy.
		assertTrue(navigation.moveFile(source, moved.getPath()));
		assertFalse(new File(source).exists());
		File copy = new File(source + ".copy.jpg");
		Navigation.copynewFile(moved, copy);
		assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
		assertTrue(moved.exists());
		assertTrue(navigation.delFile(copy.getPath()));
		assertFalse(copy.exists());
	}
}
