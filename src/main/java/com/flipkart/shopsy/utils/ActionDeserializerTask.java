/*
 * Deserializes action JSON into a RenderableAction off the main thread, using the Serializer that
 * SerializerProvider returns for the stored context.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.SerializerProvider;

/**
 * Turns action JSON into an RenderableAction on a background thread.
 */
public class ActionDeserializerTask extends AsyncTask<String, Void, RenderableAction>
{
	private Context context;

	public ActionDeserializerTask(Context context)
	{
		super();
		this.context = context;
	}

	@Override
	protected RenderableAction doInBackground(String... actionJsons)
	{
		// Only the first string passed to execute is read; any further arguments are ignored, and
		// calling it with none throws an ArrayIndexOutOfBoundsException.
		return SerializerProvider.getSerializer(context).deserializeAction(actionJsons[0]);
	}

	@Override
	protected void onPostExecute(RenderableAction result)
	{
		// Adds nothing to the default behaviour; callers that need the result must override this
		// or read it from the task.
		super.onPostExecute(result);
	}

}
