/*
 * Adapts a FileObjectList of CommEvent to the CommListManager interface, stored in a file named by
 * the identifier inside the app's files directory. prepare must run before add, clear, getCount
 * and both remove methods, which use the file list without a null check. Only getAll tolerates a
 * missing list and returns an empty one before prepare.
 */
package com.flipkart.chat.components;

import android.content.Context;

import com.flipkart.chat.callback.CommListManager;
import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.toolbox.CommEventConverter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a persistent list of the {@link CommEvent} objects, backed by a file in the app's files
 * directory, while maintaining the contracts offered by a list interface.
 */
public class PersistentList implements CommListManager {

	private final CommEventConverter converter;
	private final String identifier;
	private final CommManager commManager;
	private final CommSerializer serializer;
	private FileObjectList<CommEvent> fileList;

	public PersistentList(final String listIdentifier,
	                      final CommManager connectionManager, final CommSerializer serializer) {
		this.serializer = serializer;
		commManager = connectionManager;
		converter = new CommEventConverter(serializer);
		this.identifier = listIdentifier;
	}
	
	@Override
	public void add(CommEvent commEvent) {
		fileList.add(commEvent);
	}

	@Override
	public void clear() {
		fileList.clear();
	}

	@Override
	public List<CommEvent> getAll() {
		if(null != fileList) {
			// Returns a copy, so callers can change the result without rewriting the file.
			return new ArrayList<CommEvent>(fileList);
		}
		return new ArrayList<CommEvent>();
	}

	@Override
	public int getCount() {
		return fileList.size();
	}

	/**
	 * Opens the file list once. On an IOException it deletes the file and tries again, so contents
	 * that cannot be opened are discarded and the list starts empty.
	 */
	public void prepare(Context context) {
		if(null == fileList) {
			boolean flag = true;
			while(flag) {
				File file = new File(context.getFilesDir(), identifier);
				try {
					fileList = new FileObjectList<CommEvent>(file, serializer);
					flag = false;
				}catch(IOException e) {
					file.delete();
					continue;
				}
			}
		}
	}
	
	@Override
	public CommEvent remove() {
		// Removes and returns the last element, so add and remove() together behave as a stack. On
		// an empty list the index is -1 and the list throws.
		return fileList.remove(fileList.size() - 1);
	}

	@Override
	public CommEvent remove(String commId) {
		CommEvent commEvent = null;

        if(fileList.size() > 0) {

            int i = fileList.size() - 1;
            // Walks from the end to the start so that removing at i does not shift the indices
            // still to be visited. Every event with a matching id is removed, and each removal
            // rewrites the file. The event returned is the match with the lowest index, or null if
            // there is none.
            for(; i >= 0; i--) {
                CommEvent event = fileList.get(i);
                if(commId.equals(event.getId())) {

                    fileList.remove(i);
                    commEvent = event;
                }
            }
        }
		return commEvent;
	}

}
