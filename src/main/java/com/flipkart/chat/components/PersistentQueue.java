/*
 * Adapts a FileObjectQueue of CommEvent to the CommQueueManager interface. Entries are converted
 * by a CommEventConverter built from the serializer and stored in a file named by the identifier
 * in the app's files directory. prepare opens the queue and must run before clear, dequeue,
 * enqueue and peek; only getCount answers 0 before that.
 */
package com.flipkart.chat.components;

import android.content.Context;

import com.flipkart.chat.callback.CommQueueManager;
import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.toolbox.CommEventConverter;
import com.squareup.tape.FileObjectQueue;

import java.io.File;
import java.io.IOException;

/**
 * This is a persistent queue of the {@link CommEvent} objects, backed by a file in the app's
 * files directory.
 */
public class PersistentQueue implements CommQueueManager {

	private final FileObjectQueue.Converter<CommEvent> converter;
	private final String identifier;
	private final CommManager commManager;
	private final CommSerializer serializer;
	private FileObjectQueue<CommEvent> fileQueue;
	
	/**
	 * This clears the provided queue off the contents within it
	 * @param queueToClear Queue that is to be cleared of its entries
	 */
	private void clearQueue(FileObjectQueue queueToClear) {
		while(queueToClear.size() != 0) {
			queueToClear.remove();
		}
	}
	
	public PersistentQueue(final String queueIdentifier,
	                       final CommManager connectionManager, final CommSerializer serializer) {
		this.serializer = serializer;
		converter = new CommEventConverter(serializer);
		commManager = connectionManager;
		identifier = queueIdentifier;
	}
	
	@Override
	public void clear() {
		clearQueue(fileQueue);
	}

	@Override
	public CommEvent dequeue() {
		// Reads the head before removing it, because the queue's remove does not return the entry.
		CommEvent pickedEvent = fileQueue.peek();
		fileQueue.remove();
		return pickedEvent;
	}

	@Override
	public void enqueue(final CommEvent event) {
		// The caller's event is marked as queued, then copied by a serialize-deserialize round
		// trip. The copy is marked again and is what goes into the queue. If the round trip yields
		// null, nothing is queued, although the original has already been marked.
		event.onQueuedForSend(commManager);
		final CommEvent clonedEvent = serializer.deserialize(serializer.serialize(event, true),
				CommEvent.class);

		if (null != clonedEvent) {
			clonedEvent.onQueuedForSend(commManager);
			fileQueue.add(clonedEvent);
		}
	}

	@Override
	public int getCount() {
		int count = 0;
		if(null != fileQueue) {
			count += fileQueue.size();
		}
		return count;
	}

	@Override
	public CommEvent peek() {
		return fileQueue.peek();
	}

	/**
	 * Opens the queue once. An IOException deletes the file and retries, so unreadable queue
	 * contents are discarded and the queue starts empty.
	 */
	public void prepare(Context context) {
		if(null == fileQueue) {
			boolean flag = true;
			while(flag) {
				File file = new File(context.getFilesDir(), identifier);
				try {
					fileQueue = new FileObjectQueue<CommEvent>(file, converter);
					flag = false;
				}catch(IOException e) {
					file.delete();
					continue;
				}
			}
		}
	}

}
