/*
 * Deletes files whose last-modified time is older than a configured idle age from up to three app
 * media folders, either from a periodic background job or directly at scheduling time.
 * schedulePeriodicTask registers this handler with FkPNTaskWorker under the
 * "InternalStorageCleanUp" tag. It then queues a periodic request whose input data carries the
 * idle age in seconds. runTask later converts that age to milliseconds and calls cleanUpFiles.
 * When the Google API check fails, nothing is queued; the cleanup runs inline instead, but only if
 * the configured interval has passed since the timestamp that every cleanUpFiles call stores in
 * AppPreferences.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.notification.FkPNTaskWorker;
import com.flipkart.shopsy.notification.PushNotificationUtils;
import com.flipkart.shopsy.notification.TaskHandler;
import com.flipkart.shopsy.notification.TaskRunResult;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionType;
import com.google.android.gms.common.ConnectionResult;

import app.crash.CrashLogger;
import app.log.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InternalStorageCleanUpTask implements TaskHandler
{

	/**
	 * Recurses into every subfolder but deletes only regular files, so the directories themselves
	 * stay even when emptied. A file is removed when its age is strictly greater than the
	 * threshold: with 86,400,000 ms, a file modified 25 hours ago goes and one modified 23 hours
	 * ago stays. A non-directory passed in at the top is ignored.
	 */
	private void deleteOldFiles(File file,long timeStampInMilis)
	{

		if (file.isDirectory())
		{

			File[] filesInSubFolder= file.listFiles();
			// listFiles gives null for an unreadable folder or one that is not a directory, and
			// both cases end the walk of this branch.
			if(filesInSubFolder==null || filesInSubFolder.length==0){
				return;
			}
			for(File f: filesInSubFolder)
			{

				if (!f.isDirectory())
				{
					//check if file needs to be deleted
					if ((System.currentTimeMillis()-f.lastModified())>(timeStampInMilis))
					{
						Logger2.debug("InternalStorageCleanUp","deleted " + f.getAbsolutePath());
						// The boolean result of delete is not checked, so a file that cannot be
						// removed is simply met again on a later run.
						f.delete();
					}

				}
				else
				{
					//iterate through subfolder
					deleteOldFiles(f,timeStampInMilis);
				}
			}



		}



	}


	/**
	 * Each folder lookup has its own try block, so an IOException for one folder still lets the
	 * others be cleaned. The external folder is added only when write permission is granted.
	 */
	private void cleanUpFiles(Context context,long idleTimeToDeleteFilesInMillis)
	{
		List<File> fileList=new ArrayList<File>(3);
		try
		{
			File f=	MediaFileUtils.getFlipkartMediaFolder(context,"INTERNAL_STORAGE_CACHE_FOLDER");
			fileList.add(f);
		}catch(IOException e)
		{
			Logger2.printStackTrace(e);
		}
		try
		{
			File f= MediaFileUtils.getFlipkartMediaFolder(context,"INTERNAL_STORAGE_FLIPKART_FOLDER");
			fileList.add(f);
		}catch(IOException e)
		{
			Logger2.printStackTrace(e);
		}
		if(PermissionResolver.hasPermission(context, PermissionType.WRITE_EXTERNAL_STORAGE))
		{
			try
			{

				File f= MediaFileUtils.getFlipkartMediaFolder(context, "EXTERNAL_STORAGE_FLIPKART_FOLDER");
				fileList.add(f);

			} catch (IOException e)
			{
				Logger2.printStackTrace(e);
			}

		}

		for(File f:fileList)
		{
			// A null entry is skipped rather than passed to the recursive walk.
			if(f==null)
			{
				continue;
			}

			deleteOldFiles(f, idleTimeToDeleteFilesInMillis);

		}
		// The timestamp is written even when every lookup failed. The fallback branch of
		// schedulePeriodicTask compares against it.
		AppPreferences.instance().edit().setLastFileCleanUpTimeStamp(System.currentTimeMillis()).apply();

	}

	/**
	 * lastUsed is in milliseconds and limit is in seconds. With limit 86400, the check is true
	 * only once more than 86,400,000 ms have passed.
	 */
	private boolean isIntervalElapsed(long lastUsed,long limit)
	{
		long timeElapsed = System.currentTimeMillis() - (lastUsed);
		if (timeElapsed > (TimeUnit.SECONDS.toMillis(limit)))
		{
			return true;
		}
		return false;
	}

	@Override
	public void rescheduleTask(Context context)
	{
		schedulePeriodicTask(context);
	}

	@Override
	public TaskRunResult runTask(Context context, Data inputData)
	{
		Logger2.debug("InternalStorageCleanUp","Started ");
		// Without input data the task reports failure and touches no files.
		if(inputData == null){
			return TaskRunResult.RESULT_FAILURE;
		}
		// The stored value is in seconds and falls back to the config value when the key is
		// absent. For example, 604800 becomes 604,800,000 ms.
		long idleTimeToDeleteFilesInMillis= TimeUnit.SECONDS.toMillis(inputData.getLong("cleanUpDuration",FlipkartApplication.getConfigManager().getIdleTimeToDeleteFileInSeconds()));
		cleanUpFiles(context,idleTimeToDeleteFilesInMillis);
		return TaskRunResult.RESULT_SUCCESS;
	}


	public void schedulePeriodicTask(Context context)
	{
		try
		{
			// The periodic worker path is used only when the availability check returns SUCCESS.
			if ((PushNotificationUtils.isGoogleApiAvailable(context)==ConnectionResult.SUCCESS))
			{
				String taskTag="InternalStorageCleanUp";
				// The handler is registered before the request is scheduled, so the worker can
				// find it by this tag when the job fires.
				FkPNTaskWorker.Companion.addTaskHandler(taskTag, this);
				//create input data
				Data inputData = new Data.Builder().putLong("cleanUpDuration",FlipkartApplication.getConfigManager().getIdleTimeToDeleteFileInSeconds()).build();

				Constraints workConstraint = new Constraints.Builder()
					.setRequiredNetworkType(NetworkType.CONNECTED)
					.setRequiresCharging(false)
					.build();
				// The repeat interval and the idle age both come from the config manager and are
				// given in seconds.
				PeriodicWorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(FkPNTaskWorker.class,
					FlipkartApplication.getConfigManager().getInternalStorageCleanUpIntervalInSeconds(),
					TimeUnit.SECONDS)
					.setConstraints(workConstraint)
					.setInputData(inputData);

				FkPNTaskWorker.Companion.schedule(taskTag,workRequestBuilder,context,true);

			}
			else
			{
				CrashLogger.logMessage("GCM Service is not available on this device "+"InternalStorageCleanUp");
				// Without the worker, a cleanup runs here at most once per configured interval,
				// measured from the last stored cleanup time.
				if(isIntervalElapsed(AppPreferences.instance().getLastFileCleanUpTimeStamp(), FlipkartApplication.getConfigManager().getInternalStorageCleanUpIntervalInSeconds()))
				{
					cleanUpFiles(context,TimeUnit.SECONDS.toMillis(FlipkartApplication.getConfigManager().getIdleTimeToDeleteFileInSeconds()) );
				}

			}

		}
		catch (Throwable e)
		{
			// Any Throwable from scheduling or cleanup is logged and not rethrown, so callers
			// never see a failure.
			Logger2.printStackTrace(e);
		}
	}


}
