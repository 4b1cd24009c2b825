package com.flipkart.shopsy.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.flipkart.mapi.model.component.data.renderables.Action;
import com.flipkart.shopsy.gson.SerializerProvider;

/**
 * Turns action JSON into an Action on a background thread.
 */
public class ActionDeserializerTask extends AsyncTask<String, Void, Action>
{
	private Context context;

	public ActionDeserializerTask(Context context)
	{
		super();
		this.context = context;
	}

	@Override
	protected Action doInBackground(String... str)
	{
		// Only the first execute argument is read; extra strings are ignored.
		return SerializerProvider.getSerializer(context).deserializeAction(str[0]);
	}

	@Override
	protected void onPostExecute(Action result)
	{
		super.onPostExecute(result);
	}

}
