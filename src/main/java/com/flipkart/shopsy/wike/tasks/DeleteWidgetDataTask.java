/*
 * Trims the local widget cache so that at most a configured number of pages and of Proteus layouts
 * remain. The constructor settles the two limits, and delete then removes the surplus pages first,
 * together with their layout rows, widget data and page context, and then the surplus layouts.
 * Every step uses ORMLite DAOs from DatabaseManager. Any failure is logged and swallowed.
 */
package com.flipkart.shopsy.wike.tasks;

import android.content.Context;

import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.wike.ProteusLayoutResponse;
import database.DatabaseManager;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.wike.database.PageContextData;
import com.flipkart.shopsy.wike.database.PageLayoutData;
import com.flipkart.shopsy.wike.database.WidgetPersistentData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.List;

public class DeleteWidgetDataTask {
    private Context context;
    /**
     * Defaults, kept when the config value is null or negative or the config read throws.
     */
    private int maxLayoutsCached = 150;
    private int maxPagesCached = 20;

    public DeleteWidgetDataTask(Context context) {
        this.context = context;
        try {
            Integer maxPages = FlipkartApplication.getConfigManager().getMaxPagesCached();
            // A value of 0 passes this check, and delete would then remove every cached page.
            if(maxPages != null  && maxPages > -1){
                maxPagesCached = maxPages;
            }

            Integer maxLayouts = FlipkartApplication.getConfigManager().getMaxLayoutsCached();
            if(maxLayouts != null && maxLayouts > -1){
                maxLayoutsCached = maxLayouts;
            }
        } catch (Exception e) {
            AppLogger.printStackTrace(e);
        }
    }

    public void delete() {
        try {
            Dao<PageLayoutData, String> dao = DatabaseManager.getHelper(context).getPageLayoutDataDao();
            // Grouping by pageId yields each page id once, even though a page has one layout row
            // per widget.
            String sql = "select pageId from pageLayoutData group by pageId";
            RawRowMapper mapper = new RawRowMapper<String>() {
                @Override
                public String mapRow(String[] columnNames, String[] resultColumns) {
                    return resultColumns[0];
                }
            };
            GenericRawResults<String> results = dao.queryRaw(sql,mapper);
            List<String> list = results.getResults();
            List<String> listDeletedPageId = null;
            // Surplus ids are taken from the front of the list in the order the query returns
            // them; with 25 pages and a limit of 20, the first 5 are removed.
            if(list.size() > maxPagesCached){
                listDeletedPageId = new ArrayList<>();
                for (int i = 0; i < list.size() - maxPagesCached; i++) {
                    listDeletedPageId.add(list.get(i));
                    AppLogger.debug("WidgetTask","Deleted Page Id" + list.get(i));
                }
                // Widget ids are read from the layout rows before those rows are deleted, because
                // the layout rows are where the widget data is linked to its page.
                List<PageLayoutData> pageLayoutDataList = DatabaseManager.getHelper(context).getPageLayoutDataDao().queryBuilder().where().in("pageId",listDeletedPageId).query();
                List<String> widgetIds = new ArrayList<>();
                for(PageLayoutData pageLayoutData : pageLayoutDataList){
                    widgetIds.add(pageLayoutData.getWidgetId());
                }
                // The deletes run as separate statements, so a failure partway leaves the earlier
                // deletions in place.
                DeleteBuilder<PageLayoutData,String> pageLayoutDataDeleteBuilder = DatabaseManager.getHelper(context).getPageLayoutDataDao().deleteBuilder();
                pageLayoutDataDeleteBuilder.where().in("pageId",listDeletedPageId);
                pageLayoutDataDeleteBuilder.delete();

                // Removes persisted widget data for every widget that sat on a removed page.
                DeleteBuilder<WidgetPersistentData,String> widgetPersistentDataDeleteBuilder = DatabaseManager.getHelper(context).getWidgetDataRuntimeDao().deleteBuilder();
                widgetPersistentDataDeleteBuilder.where().in("widgetId",widgetIds);
                widgetPersistentDataDeleteBuilder.delete();

                // Removes the stored page context for each removed page id.
                DeleteBuilder<PageContextData,String> pageContextDataDeleteBuilder = DatabaseManager.getHelper(context).getPageContextDataDao().deleteBuilder();
                pageContextDataDeleteBuilder.where().in("pageId",listDeletedPageId);
                pageContextDataDeleteBuilder.delete();
            }
            RuntimeExceptionDao proteusRuntimeDao = DatabaseManager.getHelper(context).getProteusLayoutRuntimeDao();
            // The layouts are trimmed independently of the page trim, using the same scheme and
            // maxLayoutsCached.
            sql = "select layoutId from proteusLayout";
            mapper = new RawRowMapper<String>() {
                @Override
                public String mapRow(String[] columnNames, String[] resultColumns) {
                    return resultColumns[0];
                }
            };
            GenericRawResults<String> genericResults = proteusRuntimeDao.queryRaw(sql,mapper);
            List<String> listLayouts = genericResults.getResults();
            if(listLayouts.size() > maxLayoutsCached){
                List<String> listDeletedLayoutId = new ArrayList<>();
                // With 160 layouts and a limit of 150, the first 10 ids returned are deleted.
                for(int i = 0; i < listLayouts.size() - maxLayoutsCached; i++){
                    listDeletedLayoutId.add(listLayouts.get(i));
                    AppLogger.debug("WidgetTask","Deleted Layout Id" + listLayouts.get(i));
                }
                DeleteBuilder<ProteusLayoutResponse,String> deleteBuilder = DatabaseManager.getHelper(context).getProteusLayoutRuntimeDao().deleteBuilder();
                deleteBuilder.where().in("layoutId",listDeletedLayoutId);
                deleteBuilder.delete();
            }
        } catch (Throwable throwable) {
            AppLogger.printStackTrace(throwable);
        }
    }
}
