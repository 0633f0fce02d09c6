/*
 * Builds its rows from Paramterdao each time Refreshdata runs, so the list shows what is stored,
 * not what was last tapped. A tap on row 0 rewrites "needpass" and rebuilds the list. A tap on any
 * other row opens the login layout as a dialog whose OK button stores the typed text as "pass".
 */
package com.dorroro.photov;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dorroro.photov.ui.Paramterdao;

/**
 * Settings: whether the start asks for the password ("needpass" "1" or "0"), and the owner
 * password ("pass"). A tap on the first row turns the question on or off.
 */
public class MoreActivity extends ListActivity
{
	private Paramterdao pdao;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		pdao = new Paramterdao(this);
		Refreshdata();
	}

	private void Refreshdata()
	{
		// Any value but "1" shows as off, including the "" that findbyname gives when no row is
		// stored yet.
		String needpass = getString("1".equals(pdao.findbyname("needpass")) ? R.string.more_on : R.string.more_off);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new String[] { getString(R.string.more_needpass, needpass), getString(R.string.app_Password) }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		if (position == 0)
		{
			// Reads the stored value again instead of keeping it: "1" becomes "0", and anything
			// else, an empty or missing row included, becomes "1". The list is rebuilt afterwards
			// because the adapter holds fixed strings.
			pdao.Update(new Paramter("needpass", "1".equals(pdao.findbyname("needpass")) ? "0" : "1"));
			Refreshdata();
		}
		else
		{
			CreatePasswordAlert();
		}
	}

	private void CreatePasswordAlert()
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getString(R.string.app_Password));
		final View DialogView = LayoutInflater.from(this).inflate(R.layout.login, null);
		ad.setView(DialogView);
		ad.setPositiveButton(getString(R.string.app_OK), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int i)
			{
				EditText password = DialogView.findViewById(R.id.txt_password);
				// Stores the text as typed, an empty field included, replacing the old "pass" row
				// through insert or replace.
				pdao.Update(new Paramter("pass", password.getText().toString()));
			}
		});
		// A null listener only dismisses the dialog, so Cancel stores nothing.
		ad.setNegativeButton(getString(R.string.app_Cancel), null);
		ad.show();
	}
}
