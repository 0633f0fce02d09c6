package com.dorroro.photov;

import android.content.Context;

import com.dorroro.photov.ui.Paramterdao;

/** The parameter table under the name that Paramdef and MoreActivity use. */
public class ParamtePdao extends Paramterdao
{
	public ParamtePdao(Context context)
	{
		super(context);
	}
}
