package com.dorroro.photov;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.dorroro.photov.ui.DBOpenHelper;
import com.dorroro.photov.ui.Paramterdao;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** What the tests do as a user: files on the external storage, rows in the database, taps and dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppSteps
{
	static Paramterdao params()
	{
		return new Paramterdao(RuntimeEnvironment.getApplication());
	}

	static void sql(String sql, Object... args)
	{
		new DBOpenHelper(RuntimeEnvironment.getApplication()).execute(sql, args);
	}

	/** A real picture file of that size under the external storage. */
	static String picture(String name, int width, int height) throws Exception
	{
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	static Navigation start()
	{
		return Robolectric.buildActivity(Navigation.class).setup().get();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent)
	{
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the tile and waits for the screen that it starts, after the scan if it has one. */
	static Intent tap(Navigation navigation, int tile) throws Exception
	{
		navigation.findViewById(R.id.navigation_list_view).findViewWithTag(tile).performClick();
		for (int i = 0; i < 200; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(navigation).getNextStartedActivity();
			if (intent != null)
			{
				return intent;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no screen started");
	}

	/** The texts of the screen's list rows. */
	static String[] rows(ListActivity screen)
	{
		ListAdapter adapter = screen.getListAdapter();
		String[] rows = new String[adapter.getCount()];
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = adapter.getItem(i).toString();
		}
		return rows;
	}

	/** Types into the shown login dialog and presses one of its buttons. */
	static void answer(String text, int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.txt_password)).setText(text);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
