/*
 * Drives a spoken-number speaker check. checkHardware starts text-to-speech and attaches the
 * caller's progress listener. When the engine reports its init status, a ready engine speaks four
 * random distinct numbers. getNumberRead returns those numbers, or null if none were picked.
 */
package com.flipkart.dallanex.tests.speaker.helper;

import android.content.Context;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpeakerAnalyzer implements TextToSpeechHelper.TtsInitListener {
    private TextToSpeechHelper speaker;
    private List<Integer> numbersRead;
    private Context context;

    private boolean ttsReady;

    public SpeakerAnalyzer(Context context) {
        this.context = context;
        speaker = new TextToSpeechHelper(this);
    }

    // Picks four distinct numbers between 1 and 8
    private void pickRandomNumbers() {
        List<Integer> randomList = new ArrayList<>();


        Random randomGenerator = new Random();
        do {
            // Duplicates are skipped and drawing repeats until four values are kept, so draws of
            // 3, 3, 7, 1, 5 end as [3, 7, 1, 5].
            int randomInt = randomGenerator.nextInt(8);
            Integer randomNumber = randomInt + 1;
            if (!randomList.contains(randomNumber)) {
                randomList.add(randomNumber);
            }
        } while (randomList.size() < 4);
        numbersRead = randomList;

    }

    /**
     * Only a successful init picks and speaks, so numbersRead stays null after a failed init. The
     * spoken text is each number followed by a space, such as "3 7 1 5 ".
     */
    private void speakNumbers() {
        if (ttsReady) {
            pickRandomNumbers();
            StringBuilder numbers = new StringBuilder();

            for (int i = 0; i < numbersRead.size(); i++) {
                numbers.append(numbersRead.get(i));
                numbers.append(" ");
            }
            speaker.speak(numbers.toString());
        }

    }

    /**
     * initialize must come first, because the listener setter throws while the engine object does
     * not exist.
     */
    public void checkHardware(UtteranceProgressListener utteranceProgressListener) {
        speaker.initialize(context);
        speaker.setOnUtteranceProgressListener(utteranceProgressListener);
    }

    public List<Integer> getNumberRead() {
        return numbersRead;
    }

    public void shutDown() {
        if (speaker != null) {
            speaker.shutDown();
        }
    }

    /**
     * Called by the helper once init finishes; this is the only path that picks and speaks
     * numbers.
     */
    @Override
    public void ttsInitStatus(boolean isSuccess) {
        this.ttsReady = isSuccess;
        speakNumbers();
    }
}
