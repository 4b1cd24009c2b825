/*
 * Adapts the Android TextToSpeech engine to the SpeechEngine interface and queues requests until
 * the engine has initialized. initialize creates the engine, and onInit checks the locale, sets
 * the language and voice, marks the engine ready and starts playback. speak records a request in
 * the pending map and the queue, then startPlayback speaks the head of the queue. onDone drops the
 * finished id and speaks the next request, or stops once nothing is pending. Negative status codes
 * go to the TtsCallback as error strings.
 */
package tts;

import speech.TtsCallback;
import speech.TtsCallbackListener;
import speech.TtsRequest;
import ttsmodel.UtteranceQueue;
import speechengine.SpeechEngine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AndroidTts implements SpeechEngine, TextToSpeech.OnInitListener {
	private TextToSpeech tts;
	private boolean ready;
	private Locale locale;
	private UtteranceQueue queue = new UtteranceQueue();
	/**
	 * Maps utterance id to request. An id stays here from speak until onDone, stop, or an onError
	 * whose request has a listener.
	 */
	private Map<String, TtsRequest> pending = new HashMap<String, TtsRequest>(1);
	private TtsCallback callback;

	/**
	 * Non-negative statuses are ignored. For example, a status of -1 from setLanguage gives "TTS
	 * ERROR : setLanguage failed : -1".
	 */
	private void reportError(int status, String msg) {
		if (status < 0) {
			TtsCallback clbk = callback;
			if (clbk != null) {
				clbk.onError("TTS ERROR : " + msg + status);
			}
		}
	}

	private TtsCallbackListener findListener(String utteranceId) {
		if (pending.containsKey(utteranceId)) {
			if (pending.get(utteranceId) != null) {
				TtsRequest ttsRequest = pending.get(utteranceId);
				if (ttsRequest != null) {
					return ttsRequest.getListener();
				}
			}
		}
		return null;
	}

	/**
	 * Clearing tts lets the next initialize build a new engine. The queue and pending map are
	 * kept.
	 */
	private void reset() {
		ready = false;
		tts = null;
		locale = null;
		callback = null;
	}

	private void startPlayback() {
		// Until onInit sets ready, requests only build up in the queue. Each call installs a new
		// progress listener in place of the old one.
		if (ready) {
			tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
				@Override
				public void onDone(String utteranceId) {
					TtsCallbackListener tcl = AndroidTts.this.findListener(utteranceId);
					if (tcl != null) {
						tcl.onDone(utteranceId);
					}
					// The request is removed only after notification, because findListener needs
					// the entry.
					AndroidTts.this.pending.remove(utteranceId);
					if (AndroidTts.this.queue.peek() != null) {
						AndroidTts.this.startPlayback();
						return;
					}
					// stop clears pending and halts the engine once every outstanding utterance is
					// done.
					if (AndroidTts.this.pending.size() == 0) {
						AndroidTts.this.stop();
					}
				}

				@Override
				public void onError(String utteranceId, int errorCode) {
					super.onError(utteranceId, errorCode);
					AndroidTts.this.reportError(errorCode, "Playback failed : ");
				}

				@Override
				public void onStart(String utteranceId) {
					TtsCallbackListener tcl = AndroidTts.this.findListener(utteranceId);
					if (tcl != null) {
						tcl.onStart(utteranceId);
					}
				}

				@Override
				public void onError(String utteranceId) {
					TtsCallbackListener tcl = AndroidTts.this.findListener(utteranceId);
					if (tcl != null) {
						tcl.onError(utteranceId);
						// The id leaves pending only when its request had a listener.
						AndroidTts.this.pending.remove(utteranceId);
					}
				}
			});
			speakNext();
		}
	}

	/**
	 * Speaks one entry per call, and later entries follow from onDone. The utterance id goes in
	 * both the params and the id argument.
	 */
	private void speakNext() {
		TtsRequest entry = queue.poll();
		if (entry != null) {
			Bundle params = new Bundle();
			params.putString("utteranceId", entry.getUtteranceId());
			tts.speak(entry.getText(), entry.getQueueMode(), params, entry.getUtteranceId());
		}
	}

	@Override
	public void destroy() {
		stop();
		if (tts != null) {
			tts.shutdown();
			reset();
		}
	}

	@SuppressLint({ "NewApi" })
	@Override
	public void initialize(TtsCallback listener, Locale locale) {
		// Does nothing while an engine exists. onInit arrives asynchronously on the engine bound
		// to the application context.
		if (tts == null) {
			callback = listener;
			ready = false;
			this.locale = locale;
			tts = new TextToSpeech(listener.getContext().getApplicationContext(), this, "com.google.android.tts");
		}
	}

	@SuppressLint({ "NewApi" })
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS && locale != null && tts != null) {
			int isAv = tts.isLanguageAvailable(locale);
			switch (isAv) {
			case TextToSpeech.LANG_AVAILABLE:
			case TextToSpeech.LANG_COUNTRY_AVAILABLE:
			case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
				reportError(tts.setLanguage(locale), "setLanguage failed : ");
				// On API 23 and later, the current voice name is kept but with the requested
				// locale and no network requirement.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					Voice voice = tts.getVoice();
					if (voice != null) {
						Voice newVoice = new Voice(voice.getName(),
								locale,
								500, 100, false, null);
						reportError(tts.setVoice(newVoice), "setVoice failed : ");
					}
				}
				break;

			case TextToSpeech.LANG_MISSING_DATA:
			case TextToSpeech.LANG_NOT_SUPPORTED:
				// ask the system to install the missing voice data
				reportError(isAv, "Language missing : ");
				try {
					Intent installIntent = new Intent();
					installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					callback.getContext().startActivity(installIntent);
				} catch (Exception ex) {
					TtsCallback listener = callback;
					if (listener != null) {
						listener.onError(ex.getMessage());
					}
				}
				break;

			default:
				break;

			}
			// ready is set even when the language data is missing, so queued requests still play.
			ready = true;
			startPlayback();
			return;
		} else {
			reportError(status, "onInit failed : ");
		}
	}

	@Override
	public void setLocale(TtsCallback listener, Locale loc) {
		// An equal locale keeps the current engine. Otherwise destroy clears pending before
		// initialize starts a new engine.
		if (!loc.equals(locale)) {
			destroy();
			initialize(listener, loc);
		}
	}

	@Override
	public void speak(TtsRequest ttsrequest) {
		// A request whose utterance id is already pending is ignored until it finishes or stop
		// clears the pending map.
		if (!pending.containsKey(ttsrequest.getUtteranceId())) {
			pending.put(ttsrequest.getUtteranceId(), ttsrequest);
			queue.offer(ttsrequest);
			startPlayback();
		}
	}

	@Override
	public void stop() {
		if (tts != null) {
			// A failed stop drops the engine reference so a later initialize recreates it.
			if (tts.stop() != TextToSpeech.SUCCESS) {
				reset();
			}
			pending.clear();
		}
	}

	@Override
	public String name() {
		return "ANDROID_TTS";
	}

}
