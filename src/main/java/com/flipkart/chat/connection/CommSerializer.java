/*
 * Declares a converter between objects and strings, reading back from a String or a Reader. Event
 * and input classes are registered so the registered overloads can use them, the input classes can
 * be listed, and the whole state can be invalidated.
 */
package com.flipkart.chat.connection;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.Input;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;

public interface CommSerializer {

    String serialize(Object object, Type someType);

    String serialize(CommEvent event, boolean registeredEvent);

    String serialize(Input strInput, boolean registeredInput);

    <T> T deserialize(String s, Class<T> tClass);

    <T> T deserialize(Reader reader, Type type);

    <T> T deserialize(Reader in, Class<T> clazz);

    void registerEvent(Class<? extends CommEvent> eventClass);

    void registerInput(Class<? extends  Input> inputClass);

    void invalidate();

    List<Class<? extends  Input>> getInputClasses();

}
