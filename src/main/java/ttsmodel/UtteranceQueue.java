package ttsmodel;

import java.util.concurrent.ConcurrentLinkedQueue;

import speech.TtsRequest;

/** The requests waiting for the speech engine, oldest first. */
public class UtteranceQueue extends ConcurrentLinkedQueue<TtsRequest> {
}
