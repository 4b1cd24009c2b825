/*
 * Keeps a list in memory and mirrors it to a file. The constructor loads any existing file
 * contents through the serializer, and every mutating call rewrites the whole file afterwards.
 * Reads go straight to the in-memory list and never touch the file. Serialization in both
 * directions uses the type of an ArrayList of CommEvent, whatever T is. Iterators, list iterators
 * and sublists are views of the in-memory list, so changes made through them reach the file only
 * when a later mutating call flushes.
 */
package com.flipkart.chat.components;

import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.events.CommEvent;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class FileObjectList<T> implements List<T> {

	/**
	 * Starts empty. It is replaced by the deserialized contents when the file exists, and reset to
	 * a new empty list if deserialization yields null.
	 */
	private List<T> internalList = new ArrayList<T>();
	private final File file;
	private final CommSerializer serializer;
	
	/**
	 * A missing file is created empty and the list starts empty. An existing file is read whole.
	 * If deserializing throws, the exception is caught and ignored and the list keeps its initial
	 * empty value. An IOException from creating or opening the file propagates to the caller.
	 */
	public FileObjectList(File file, CommSerializer serializer) throws IOException {
		this.serializer = serializer;
		
		if(!file.exists()) {
			file.createNewFile();
		} else {
			FileReader reader = new FileReader(file);
			Type type = new TypeToken<ArrayList<CommEvent>>(){}.getType();
			
			try {
				internalList = (List<T>) serializer.deserialize(reader, type);
			} catch (Exception e) {
			} finally {
				// Closed in finally so the reader is released whether or not deserialization
				// throws.
				reader.close();
			}
			
		}
		
		if(null == internalList) {
			internalList = new ArrayList<T>();
		}
		
		this.file = file;
	}

	/**
	 * Serializes the entire list and overwrites the file with it, so each flush writes a full
	 * snapshot rather than a log of changes, and its cost grows with the list size. An IOException
	 * is printed and otherwise ignored, leaving the in-memory change in place while the file keeps
	 * its older contents.
	 */
	private void flushToDisk() {
		Type type = new TypeToken<ArrayList<CommEvent>>(){}.getType();
		String objectString = serializer.serialize(internalList, type);
		FileWriter writer;
		try {
			writer = new FileWriter(file);
			
			writer.write(objectString);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean add(T object) {
		// Each mutating method applies the change in memory first, then flushes, then returns the
		// delegate's result. If the delegate throws, for example on an out-of-range index, no
		// flush happens.
		boolean flag = internalList.add(object);
		flushToDisk();
		return flag;
	}

	@Override
	public void add(int location, T object) {
		internalList.add(location, object);
		flushToDisk();
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		boolean flag = internalList.addAll(collection);
		flushToDisk();
		return flag;
	}

	@Override
	public boolean addAll(int location, Collection<? extends T> collection) {
		boolean flag = internalList.addAll(location, collection);
		flushToDisk();
		return flag;
	}

	@Override
	public void clear() {
		internalList.clear();
		flushToDisk();
	}

	@Override
	public boolean contains(Object object) {
		return internalList.contains(object);
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		return internalList.containsAll(collection);
	}

	@Override
	public T get(int location) {
		return internalList.get(location);
	}

	@Override
	public int indexOf(Object object) {
		return internalList.indexOf(object);
	}

	@Override
	public boolean isEmpty() {
		return internalList.isEmpty();
	}

	@Override
	public Iterator<T> iterator() {
		return internalList.iterator();
	}

	@Override
	public int lastIndexOf(Object object) {
		return internalList.lastIndexOf(object);
	}

	@Override
	public ListIterator<T> listIterator() {
		return internalList.listIterator();
	}

	@Override
	public ListIterator<T> listIterator(int location) {
		return internalList.listIterator(location);
	}

	@Override
	public T remove(int location) {
		T object = internalList.remove(location);
		flushToDisk();
		return object;
	}

	@Override
	public boolean remove(Object object) {
		boolean flag = internalList.remove(object);
		flushToDisk();
		return flag;
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		boolean flag = internalList.removeAll(collection);
		flushToDisk();
		return flag;
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		boolean flag = internalList.retainAll(collection);
		flushToDisk();
		return flag;
	}

	@Override
	public T set(int location, T object) {
		T t = internalList.set(location, object);
		flushToDisk();
		return t;
	}

	@Override
	public int size() {
		return internalList.size();
	}

	@Override
	public List<T> subList(int start, int end) {
		return internalList.subList(start, end);
	}

	@Override
	public Object[] toArray() {
		return internalList.toArray();
	}

	@Override
	public <T1> T1[] toArray(T1[] array) {
		return internalList.toArray(array);
	}
}
